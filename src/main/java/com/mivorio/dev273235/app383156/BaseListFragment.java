/*
 * Shows one channel's entries in a pull-to-refresh list backed by a content-provider cursor, and
 * starts refreshes through RssService. onActivityCreated queries the channel's entries and asks
 * for a first, unforced refresh. While the fragment is resumed, a broadcast receiver copies
 * RssService's starting and processed broadcasts into the list header. A tap either opens the
 * entry's link in the browser or starts the content screen at the same position. That screen runs
 * the same entries-list query, so both depend on the same row order.
 */
package com.mivorio.dev273235.app383156;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;

/**
 * A feed screen: its channel's entries, newest first, in a pull-to-refresh list. The arguments
 * hold the channel (CHANNEL_ID, URL and RssService's flags) and the ITEM_CLICK_ACTION.
 */
public class BaseListFragment extends ListFragment {
	/**
	 * Set in onCreateView; the feed receiver and the pull gesture both act on it.
	 */
	private PullToRefreshListView pullToRefreshListView;

	/** Shows the header refreshing while RssService refreshes a feed. */
	private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// A broadcast without the STARTING extra reads as false, so it ends the refreshing
			// state.
			if (intent.getBooleanExtra("STARTING", false)) {
				BaseListFragment.this.pullToRefreshListView.setRefreshing();
			} else {
				BaseListFragment.this.pullToRefreshListView.onRefreshComplete();
			}
		}
	};

	/** The listener that a pull calls; without one the list does not refresh on a pull. */
	RefreshListener createRefreshListener() {
		// Subclasses override this. With a null listener, PullToRefreshBase ignores every touch,
		// so pulling does nothing.
		return null;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.feed_list, container, false);
		this.pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Must be set before the list takes touches, because PullToRefreshBase checks the listener
		// on each touch event.
		this.pullToRefreshListView.setOnRefreshListener(createRefreshListener());
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The channel id goes in as a text argument. No sort order is given, so the entries-list
		// URI falls back to its newest-first default.
		final Cursor cursor = getActivity().getContentResolver().query(EntriesContract.entriesListUri, null, "channel_id=?",
				new String[] { String.valueOf(getArguments().getLong("CHANNEL_ID")) }, null);
		setListAdapter(new RSSEntryAdapter(getActivity(), cursor, getListView(), R.layout.entry_row, (byte) 1));
		// Not forced: the service starts only when the channel has no stored refresh date yet.
		refresh(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		final IntentFilter filter = new IntentFilter("com.mivorio.dev273235.app383156.intent.action.FEED_STARTING");
		filter.addAction("com.mivorio.dev273235.app383156.intent.action.FEED_PROCESSED");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Paired with the unregister in onPause, so the receiver is live only while the fragment
		// is resumed.
		getActivity().registerReceiver(this.feedReceiver, filter);
	}

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(this.feedReceiver);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		((CursorAdapter) getListAdapter()).changeCursor(null);
		super.onDestroyView();
	}

	/**
	 * Starts RssService for the channel; unless forced, only when the channel was never refreshed.
	 */
	public void refresh(final boolean force) {
		final String channelId = String.valueOf(getArguments().getLong("CHANNEL_ID"));
		// Only whether the channel id key exists decides; its stored value is not read.
		if (force || !getActivity().getSharedPreferences("com.mivorio.dev273235.app383156.RssRefreshDates",
				Context.MODE_PRIVATE).contains(channelId)) {
			// Passes all fragment arguments, so the service gets CHANNEL_ID, URL and any flags
			// such as MEDIA_SUPPORT.
			getActivity().startService(new Intent(getActivity(), RssService.class).putExtras(getArguments()));
		}
	}

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		ItemClickAction action = (ItemClickAction) getArguments().getSerializable("ITEM_CLICK_ACTION");
		// A missing ITEM_CLICK_ACTION argument means show the entry's content in the pager.
		if (action == null) {
			action = ItemClickAction.SHOW_RSS_CONTENT;
		}
		if (action == ItemClickAction.OPEN_LINK_IN_BROWSER) {
			// The adapter's item is its cursor moved to the tapped row, so the link is read from
			// that row.
			final Cursor cursor = (Cursor) getListAdapter().getItem(position);
			BrowserUtils.openInBrowser(getActivity(), cursor.getString(cursor.getColumnIndexOrThrow("link")));
		} else {
			// POSITION is the list position. The content screen pages its own cursor to it, so
			// both queries must return rows in the same order.
			startActivity(new Intent(getActivity(), RSSClassicContentActivity.class)
					.putExtra("CHANNEL_ID", getArguments().getLong("CHANNEL_ID"))
					.putExtra("POSITION", position)
					.putExtra("DISPLAY_OPTIONS", action));
		}
	}
}
