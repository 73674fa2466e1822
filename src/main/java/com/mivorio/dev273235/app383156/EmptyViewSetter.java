package com.mivorio.dev273235.app383156;

import android.view.View;

/**
 * A list whose own setEmptyView goes to its parent; the parent sets the empty view through this.
 */
interface EmptyViewSetter {
	/**
	 * Reaches the list's inherited setEmptyView, bypassing the redirect to its parent.
	 */
	void setEmptyViewSuper(View v);
}
