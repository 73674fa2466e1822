/*
 * Refresh callback that calls refresh(true) on its Rss58657 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58657 implements RefreshListener {

    final Rss58657 owner;

    RssListener58657(Rss58657 rss58657) {
        owner = rss58657;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
