/*
 * Refresh callback that calls refresh(true) on its Rss58669 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58669 implements RefreshListener {

    final Rss58669 owner;

    RssListener58669(Rss58669 rss58669) {
        owner = rss58669;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
