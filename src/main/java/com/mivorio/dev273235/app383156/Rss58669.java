package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener58669.
 */
public final class Rss58669 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener58669(this);
	}
}
