/*
 * Refresh callback that calls refresh(true) on its Rss58654 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58654 implements RefreshListener {

    final Rss58654 owner;

    RssListener58654(Rss58654 rss58654) {
        owner = rss58654;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
