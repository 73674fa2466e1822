/*
 * Shows the About screen and sets click listeners on its developer and feed links. openLink hands
 * a URL to BrowserUtils, which starts a view intent.
 */
package com.mivorio.dev273235.app383156;

import android.app.Activity;
import android.os.Bundle;

/**
 * The About screen, whose links open in the browser.
 */
public final class About38380 extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_screen);
		findViewById(R.id.developer_link).setOnClickListener(new AboutLinkClickListener(this, MivorioLinkClickListener.DEVELOPER_PAGE));
		findViewById(R.id.feed_link).setOnClickListener(new LinkClickListener(this, getString(R.string.feed_url)));
	}

	/**
	 * Throws ActivityNotFoundException when no app can view the URL.
	 */
	final void openLink(final String url) {
		BrowserUtils.openInBrowser(this, url);
	}
}
