/*
 * Refresh callback that calls refresh(true) on its Rss58674 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58674 implements RefreshListener {

    final Rss58674 owner;

    RssListener58674(Rss58674 rss58674) {
        owner = rss58674;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
