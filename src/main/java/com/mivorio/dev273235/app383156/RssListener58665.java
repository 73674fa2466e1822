/*
 * Refresh callback that calls refresh(true) on its Rss58665 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58665 implements RefreshListener {

    final Rss58665 owner;

    RssListener58665(Rss58665 rss58665) {
        owner = rss58665;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
