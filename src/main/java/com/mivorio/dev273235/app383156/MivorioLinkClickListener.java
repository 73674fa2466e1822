package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.view.View;

/**
 * Opens the developer's page, which the about dialog names, in the browser.
 */
final class MivorioLinkClickListener implements View.OnClickListener {
	static final String DEVELOPER_PAGE = "http://www.developer.example/profile";

	final Context context;

	MivorioLinkClickListener(final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		// ActivityNotFoundException from openInBrowser propagates out of the click handler.
		BrowserUtils.openInBrowser(this.context, DEVELOPER_PAGE);
	}
}
