/*
 * Refresh callback that calls refresh(true) on its Rss66815 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener66815 implements RefreshListener {

    final Rss66815 owner;

    RssListener66815(Rss66815 rss66815) {
        owner = rss66815;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
