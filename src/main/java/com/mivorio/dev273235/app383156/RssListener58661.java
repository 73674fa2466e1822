/*
 * Refresh callback that calls refresh(true) on its Rss58661 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58661 implements RefreshListener {

    final Rss58661 owner;

    RssListener58661(Rss58661 rss58661) {
        owner = rss58661;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
