/*
 * Turns each cursor row into a FragmentStatePagerAdapter page. getCount is the row count.
 * getItem(int) moves the shared cursor to that row before the subclass builds the page's fragment
 * from it.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page for each row of the cursor, in the cursor's order.
 */
public abstract class CursorFragmentPagerAdapter extends FragmentStatePagerAdapter {
	protected final Context context;
	protected final Cursor cursor;

	public CursorFragmentPagerAdapter(final Context context, final FragmentManager fm, final Cursor cursor) {
		super(fm);
		this.context = context;
		this.cursor = cursor;
	}

	public abstract Fragment getItem(Cursor c);

	@Override
	public final Fragment getItem(final int position) {
		// The subclass must read the row at once, because any later move of the shared cursor
		// changes what it sees.
		this.cursor.moveToPosition(position);
		return getItem(this.cursor);
	}

	@Override
	public final int getCount() {
		return this.cursor.getCount();
	}
}
