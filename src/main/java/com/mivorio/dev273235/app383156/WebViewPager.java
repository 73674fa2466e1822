/*
 * A ViewPager that lets an ExtendedWebView child say whether it can scroll horizontally.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager {
	public WebViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        // The sign of dx is flipped for ExtendedWebView; other views get ViewPager's own check.
        return v instanceof ExtendedWebView ? ((ExtendedWebView) v).canScrollHorizontal(-dx)
        		: super.canScroll(v, checkV, dx, x, y);
    }
}
