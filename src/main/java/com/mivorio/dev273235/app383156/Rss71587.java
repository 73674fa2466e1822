package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener71587.
 */
public final class Rss71587 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener71587(this);
	}
}
