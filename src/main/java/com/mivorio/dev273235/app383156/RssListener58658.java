/*
 * Refresh callback that calls refresh(true) on its Rss58658 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58658 implements RefreshListener {

    final Rss58658 owner;

    RssListener58658(Rss58658 rss58658) {
        owner = rss58658;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
