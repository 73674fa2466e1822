/*
 * Refresh callback that calls refresh(true) on its Rss58672 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58672 implements RefreshListener {

    final Rss58672 owner;

    RssListener58672(Rss58672 rss58672) {
        owner = rss58672;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
