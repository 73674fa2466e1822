package com.mivorio.dev273235.app383156;

/**
 * A feed screen whose pull to refresh goes through RssListener71588.
 */
public final class Rss71588 extends BaseListFragment {
	/**
	 * The listener type is all this screen adds to BaseListFragment.
	 */
	@Override
	final RefreshListener createRefreshListener() {
		return new RssListener71588(this);
	}
}
