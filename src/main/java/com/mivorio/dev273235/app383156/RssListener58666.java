/*
 * Refresh callback that calls refresh(true) on its Rss58666 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58666 implements RefreshListener {

    final Rss58666 owner;

    RssListener58666(Rss58666 rss58666) {
        owner = rss58666;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
