/*
 * Refresh callback that calls refresh(true) on its Rss60934 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener60934 implements RefreshListener {

    final Rss60934 owner;

    RssListener60934(Rss60934 rss60934) {
        owner = rss60934;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
