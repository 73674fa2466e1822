/*
 * Refresh callback that calls refresh(true) on its Rss71587 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener71587 implements RefreshListener {

    final Rss71587 owner;

    RssListener71587(Rss71587 rss71587) {
        owner = rss71587;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
