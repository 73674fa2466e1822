package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener58656.
 */
public final class Rss58656 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener58656(this);
	}
}
