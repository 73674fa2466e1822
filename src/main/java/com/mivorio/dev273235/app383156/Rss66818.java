package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener66818.
 */
public final class Rss66818 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener66818(this);
	}
}
