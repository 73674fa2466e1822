/*
 * Refresh callback that calls refresh(true) on its Rss58655 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58655 implements RefreshListener {

    final Rss58655 owner;

    RssListener58655(Rss58655 rss58655) {
        owner = rss58655;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
