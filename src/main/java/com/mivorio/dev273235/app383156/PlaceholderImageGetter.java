/*
 * Answers every Html image request with RSSEntryAdapter's shared transparent placeholder drawable.
 */
package com.mivorio.dev273235.app383156;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {

	@Override
	public final Drawable getDrawable(final String s) {
		return RSSEntryAdapter.placeholderDrawable;
	}
}
