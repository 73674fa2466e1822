/*
 * Refresh callback that calls refresh(true) on its Rss58668 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58668 implements RefreshListener {

    final Rss58668 owner;

    RssListener58668(Rss58668 rss58668) {
        owner = rss58668;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
