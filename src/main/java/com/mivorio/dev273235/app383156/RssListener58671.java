/*
 * Refresh callback that calls refresh(true) on its Rss58671 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58671 implements RefreshListener {

    final Rss58671 owner;

    RssListener58671(Rss58671 rss58671) {
        owner = rss58671;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
