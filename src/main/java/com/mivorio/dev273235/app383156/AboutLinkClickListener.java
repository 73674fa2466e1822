/*
 * Click listener that passes its stored url to About38380.openLink whenever the view it is
 * attached to is clicked.
 */
package com.mivorio.dev273235.app383156;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
	final String url;
	final About38380 about;

	AboutLinkClickListener(final About38380 about, final String url) {
		this.about = about;
		this.url = url;
	}

	@Override
	public final void onClick(final View v) {
		this.about.openLink(this.url);
	}
}
