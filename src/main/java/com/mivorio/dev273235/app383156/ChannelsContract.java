/*
 * Holds the content URI for the channels table of the RSSFeed provider.
 */
package com.mivorio.dev273235.app383156;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://com.mivorio.dev273235.app383156.provider.RSSFeed/channels");
}
