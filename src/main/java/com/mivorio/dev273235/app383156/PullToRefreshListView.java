/*
 * Uses a list as the refreshable view, with the id that ListFragment looks for. It reports the
 * list ready for a pull when it is empty or scrolled to its very top, and passes empty-view
 * setting to the inner list.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull to refresh over a list, whose id is android.R.id.list so that a ListFragment takes it.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
	public PullToRefreshListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	final View createRefreshableView(final Context context, final AttributeSet attrs) {
		final ListView listView = new PullToRefreshListViewInternal(this, context, attrs);
		// ListFragment finds its list by android.R.id.list, so getListView returns this inner
		// list.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	final boolean isReadyForPull() {
		final ListView listView = (ListView) this.refreshableView;
		final View first = listView.getChildAt(0);
		// If the first child's top is below 0, the first row is partly scrolled off and a pull
		// does not start.
		return (listView.getCount() == 0) || ((listView.getFirstVisiblePosition() == 0) && ((first == null) || (first.getTop() >= 0)));
	}

	public final void setEmptyView(final View v) {
		((EmptyViewSetter) this.refreshableView).setEmptyViewSuper(v);
	}
}
