/*
 * Refresh callback that calls refresh(true) on its Rss58656 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58656 implements RefreshListener {

    final Rss58656 owner;

    RssListener58656(Rss58656 rss58656) {
        owner = rss58656;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
