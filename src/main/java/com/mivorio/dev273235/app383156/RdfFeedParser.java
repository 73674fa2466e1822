package com.mivorio.dev273235.app383156;

import java.util.HashMap;

/**
 * RDF (RSS 1.0), the channel part: the feed's base and its image.
 */
final class RdfFeedParser extends FeedParser {
	/**
	 * No item path and an empty field map, so this parser reads only the channel's base and image;
	 * RdfItemParser reads the items.
	 */
	RdfFeedParser() {
		super("/rdf:RDF", null, "/rdf:RDF/image/url", new HashMap<String, String>());
	}
}
