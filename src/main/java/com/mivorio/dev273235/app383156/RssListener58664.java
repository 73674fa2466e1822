/*
 * Refresh callback that calls refresh(true) on its Rss58664 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener58664 implements RefreshListener {

    final Rss58664 owner;

    RssListener58664(Rss58664 rss58664) {
        owner = rss58664;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
