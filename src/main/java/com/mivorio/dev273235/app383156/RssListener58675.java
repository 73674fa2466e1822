/*
 * Refresh callback that calls refresh(true) on its Rss58675 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58675 implements RefreshListener {

    final Rss58675 owner;

    RssListener58675(Rss58675 rss58675) {
        owner = rss58675;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
