/*
 * Refresh callback that calls refresh(true) on its Rss58677 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58677 implements RefreshListener {

    final Rss58677 owner;

    RssListener58677(Rss58677 rss58677) {
        owner = rss58677;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
