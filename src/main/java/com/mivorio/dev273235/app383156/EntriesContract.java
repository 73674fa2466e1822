/*
 * Holds content URIs of the RSSFeed provider; RSSEntryAdapter appends an entry id to contentUri to
 * key and load thumbnails.
 */
package com.mivorio.dev273235.app383156;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://com.mivorio.dev273235.app383156.provider.RSSFeed/entries");
	public static final Uri entriesListUri = Uri.parse("content://com.mivorio.dev273235.app383156.provider.RSSFeed/entrieslist");
}
