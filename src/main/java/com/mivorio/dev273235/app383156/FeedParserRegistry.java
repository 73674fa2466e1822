package com.mivorio.dev273235.app383156;

import com.a.a.a.b;

import java.util.ArrayList;

/**
 * Sets a feed parser's flags and adds it to the rules of the next parse.
 */
final class FeedParserRegistry {

	final void register(final ArrayList<b> rules, final b parser, final boolean mediaSupport,
			final boolean youTubeFeed, final boolean findThumbnails) {
		// Throws ClassCastException unless the parser is a FeedParser. The flags stay on that
		// instance for later parses.
		final FeedParser feedParser = (FeedParser) parser;
		feedParser.mediaSupport = mediaSupport;
		feedParser.youTubeFeed = youTubeFeed;
		feedParser.findThumbnails = findThumbnails;
		rules.add(parser);
	}
}
