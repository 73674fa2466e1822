package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener60934.
 */
public final class Rss60934 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener60934(this);
	}
}
