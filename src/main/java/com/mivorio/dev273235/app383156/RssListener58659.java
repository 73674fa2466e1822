/*
 * Refresh callback that calls refresh(true) on its Rss58659 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58659 implements RefreshListener {

    final Rss58659 owner;

    RssListener58659(Rss58659 rss58659) {
        owner = rss58659;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
