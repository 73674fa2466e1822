/*
 * Refresh callback that calls refresh(true) on its Rss58676 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58676 implements RefreshListener {

    final Rss58676 owner;

    RssListener58676(Rss58676 rss58676) {
        owner = rss58676;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
