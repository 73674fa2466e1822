/*
 * Sets up FeedParser for RSS 2.0 with the channel, item and image-url paths, a table from item
 * element names to field names, and whether media is read.
 */
package com.mivorio.dev273235.app383156;

import java.util.HashMap;

/**
 * RSS 2.0: the items of /rss/channel and the channel's image.
 */
final class RssFeedParser extends FeedParser {
	private static final HashMap<String, String> FIELDS = new HashMap<>();

	static {
		FIELDS.put("title", "title");
		FIELDS.put("guid", "guid");
		FIELDS.put("link", "link");
		FIELDS.put("description", "description");
		FIELDS.put("pubDate", "pubdate");
		// Either date element fills the same pubdate field.
		FIELDS.put("dc:date", "pubdate");
		FIELDS.put("content:encoded", "encoded");
	}

	RssFeedParser(final boolean mediaSupport) {
		super("/rss/channel", "/rss/channel/item", "/rss/channel/image/url", FIELDS);
		this.mediaSupport = mediaSupport;
	}
}
