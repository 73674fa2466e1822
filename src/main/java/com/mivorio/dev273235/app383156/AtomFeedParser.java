package com.mivorio.dev273235.app383156;

import java.util.HashMap;

/**
 * Atom: the entries of /feed and the feed's logo; links come from the link elements' href.
 */
final class AtomFeedParser extends FeedParser {
	/**
	 * Only an entry's direct children match; "/feed/entry/author/name" looks up "author/name",
	 * which is absent and ignored.
	 */
	private static final HashMap<String, String> FIELDS = new HashMap<>();

	static {
		FIELDS.put("title", "title");
		FIELDS.put("id", "guid");
		FIELDS.put("summary", "description");
		FIELDS.put("content", "content");
		FIELDS.put("published", "pubdate");
		FIELDS.put("updated", "updated");
	}

	AtomFeedParser() {
		super("/feed", "/feed/entry", "/feed/logo", FIELDS);
	}
}
