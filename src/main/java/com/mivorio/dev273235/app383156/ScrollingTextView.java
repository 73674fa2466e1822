/*
 * A TextView that always reports itself as focused and ignores losing focus, so TextView code that
 * checks focus treats it as focused.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {
	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingTextView (Context con, AttributeSet attrs) {
		super (con, attrs);
	}

	@Override
	public boolean isFocused() {
		// Always true, even while another view holds focus.
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Focus loss never reaches TextView; only gains pass through.
		if (focused)
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused)
			super.onWindowFocusChanged(focused);
	}
}
