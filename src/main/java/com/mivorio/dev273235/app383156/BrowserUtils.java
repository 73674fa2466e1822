package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserUtils {
	/**
	 * Throws ActivityNotFoundException when no app views the link.
	 */
	static void openInBrowser(final Context context, final String url) {
		// Without FLAG_ACTIVITY_NEW_TASK, the context must be an Activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
