/*
 * Refresh callback that calls refresh(true) on its Rss58670 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58670 implements RefreshListener {

    final Rss58670 owner;

    RssListener58670(Rss58670 rss58670) {
        owner = rss58670;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
