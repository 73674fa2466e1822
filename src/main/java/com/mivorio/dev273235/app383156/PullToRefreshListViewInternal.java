/*
 * A ListView owned by a PullToRefreshListView. setEmptyView is routed to the parent view, while
 * setEmptyViewSuper reaches ListView's own empty-view handling directly.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullToRefreshListViewInternal extends ListView implements EmptyViewSetter {
	public PullToRefreshListViewInternal(final PullToRefreshListView parentView, final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.parentView = parentView;
	}

	final PullToRefreshListView parentView;

	@Override
	public final void setEmptyViewSuper(final View v) {
		super.setEmptyView(v);
	}

	/**
	 * Because of this redirect, only setEmptyViewSuper actually sets the ListView's own empty
	 * view.
	 */
	@Override
	public final void setEmptyView(final View v) {
		this.parentView.setEmptyView(v);
	}

	/**
	 * Overridden only to widen ListView's protected context menu info to public, so it can be
	 * called from outside the list.
	 */
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
