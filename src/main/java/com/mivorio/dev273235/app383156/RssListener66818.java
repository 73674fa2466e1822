/*
 * Refresh callback that calls refresh(true) on its Rss66818 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener66818 implements RefreshListener {

    final Rss66818 owner;

    RssListener66818(Rss66818 rss66818) {
        owner = rss66818;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
