package com.mivorio.dev273235.app383156;

import android.view.View;

/** A click listener that passes its URL to the About screen */
final class LinkClickListener implements View.OnClickListener {
	final String url;
	final About38380 about;

	/**
	 * The URL is fixed at construction; each click opens that same URL.
	 */
	LinkClickListener(About38380 about, String url) {
		this.about = about;
		this.url = url;
	}

	@Override
	final public void onClick(View v) {
		about.openLink(url);
	}
}
