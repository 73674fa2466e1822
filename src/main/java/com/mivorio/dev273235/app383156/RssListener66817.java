/*
 * Refresh callback that calls refresh(true) on its Rss66817 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener66817 implements RefreshListener {

    final Rss66817 owner;

    RssListener66817(Rss66817 rss66817) {
        owner = rss66817;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
