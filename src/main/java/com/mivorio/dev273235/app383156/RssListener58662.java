/*
 * Refresh callback that calls refresh(true) on its Rss58662 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58662 implements RefreshListener {

    final Rss58662 owner;

    RssListener58662(Rss58662 rss58662) {
        owner = rss58662;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
