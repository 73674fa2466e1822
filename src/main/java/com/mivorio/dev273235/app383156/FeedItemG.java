/*
 * An empty final subclass; all behaviour comes from BaseListFragment.
 */
package com.mivorio.dev273235.app383156;

public final class FeedItemG extends BaseListFragment {
}
