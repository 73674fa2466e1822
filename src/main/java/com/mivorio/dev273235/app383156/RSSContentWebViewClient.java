/*
 * Keeps an RSSContentFragment's loading flag and page callbacks in step with page loads in its
 * WebView, and decides where each followed link opens. Dial, mail, map and store links go to other
 * apps through intents. Web links that the user clicked go to the browser, and everything else
 * loads in the WebView itself.
 */
package com.mivorio.dev273235.app383156;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RSSContentWebViewClient extends WebViewClient {
	final RSSContentFragment fragment;

	RSSContentWebViewClient(final RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		this.fragment.loading = false;
		this.fragment.onPageLoadFinished();
	}

	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		this.fragment.loading = true;
		this.fragment.onPageLoadStarted();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// If no app handles the intent, startActivity throws and the link is loaded in the WebView
		// instead.
		if (url.startsWith("tel:")) {
			try {
				final Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				this.fragment.startActivity(dial);
			} catch (final Exception e) {
				view.loadUrl(url);
			}
		} else if (url.startsWith("mailto:") ||
				url.startsWith("geo:") ||
				url.startsWith("market://")) {
			try {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				this.fragment.startActivity(intent);
			} catch (final Exception e) {
				view.loadUrl(url);
			}
		} else {
			final WebView.HitTestResult hittest = view.getHitTestResult();
			// A null or unknown hit test result means the load was not started
			// by a user click, so it is loaded in the current webview.
			if ((hittest != null) && (hittest.getType() != WebView.HitTestResult.UNKNOWN_TYPE)) {
				try {
					// Asset URLs stay in the WebView; other URLs open through BrowserUtils,
					// falling back to the WebView when no activity can handle them.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							BrowserUtils.openInBrowser(view.getContext(), url);
						} catch (final ActivityNotFoundException e) {
							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				} catch (final Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		}
		// Returning true tells the WebView that this method handled the URL, including each
		// explicit loadUrl call above.
		return true;
	}
}
