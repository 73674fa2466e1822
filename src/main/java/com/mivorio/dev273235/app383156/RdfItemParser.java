package com.mivorio.dev273235.app383156;

import java.util.HashMap;

/**
 * RDF (RSS 1.0), the items, which stand beside the channel element.
 */
final class RdfItemParser extends FeedParser {
	/**
	 * Maps a source element name to the field key it fills. It is static and shared by every
	 * instance, so changing it changes all RDF item parsers.
	 */
	private static final HashMap<String, String> FIELDS = new HashMap<>();

	static {
		FIELDS.put("title", "title");
		FIELDS.put("link", "link");
		FIELDS.put("description", "description");
		// RDF items carry their date as dc:date; it fills the same "pubdate" key that RSS 2.0
		// uses.
		FIELDS.put("dc:date", "pubdate");
		FIELDS.put("content:encoded", "encoded");
	}

	RdfItemParser() {
		// Null base and image paths: in RDF the items stand beside the channel, so this parser
		// reads only /rdf:RDF/item.
		super(null, "/rdf:RDF/item", null, FIELDS);
	}
}
