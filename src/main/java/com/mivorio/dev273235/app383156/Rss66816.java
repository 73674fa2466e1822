package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener66816.
 */
public final class Rss66816 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener66816(this);
	}
}
