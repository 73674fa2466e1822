package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells WebViewPager whether its page can still scroll sideways.
 */
public final class ExtendedWebView extends WebView {
	/**
	 * Layout inflation uses this constructor.
	 */
	public ExtendedWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Negative: towards the left edge; positive: towards the right edge. */
	public final boolean canScrollHorizontal(final int direction) {
		return canScrollHorizontally(direction);
	}
}
