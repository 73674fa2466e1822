/*
 * Refresh callback that calls refresh(true) on its Rss71588 owner whenever onRefresh fires.
 */
package com.mivorio.dev273235.app383156;

final class RssListener71588 implements RefreshListener {

    final Rss71588 owner;

    RssListener71588(Rss71588 rss71588) {
        owner = rss71588;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
