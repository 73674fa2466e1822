/*
 * Refresh callback that calls refresh(true) on its Rss58673 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58673 implements RefreshListener {

    final Rss58673 owner;

    RssListener58673(Rss58673 rss58673) {
        owner = rss58673;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
