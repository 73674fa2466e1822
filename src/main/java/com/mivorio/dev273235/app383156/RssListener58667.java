/*
 * Refresh callback that calls refresh(true) on its Rss58667 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58667 implements RefreshListener {

    final Rss58667 owner;

    RssListener58667(Rss58667 rss58667) {
        owner = rss58667;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
