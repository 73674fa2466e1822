/*
 * Refresh callback that calls refresh(true) on its Rss58663 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58663 implements RefreshListener {

    final Rss58663 owner;

    RssListener58663(Rss58663 rss58663) {
        owner = rss58663;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
