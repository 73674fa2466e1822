/*
 * Refresh callback that calls refresh(true) on its Rss66816 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener66816 implements RefreshListener {

    final Rss66816 owner;

    RssListener66816(Rss66816 rss66816) {
        owner = rss66816;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
