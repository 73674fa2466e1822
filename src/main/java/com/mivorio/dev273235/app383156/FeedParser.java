/*
 * Maps one feed format's XML onto a FeedEntry target that the engine passes to both callbacks. The
 * attribute callback records xml:base, links, media links and thumbnails. The text callback copies
 * the text of mapped child elements and, when the item's own path arrives, stores and resets the
 * entry. The three flags are set before parsing and decide which media elements count. Paths are
 * element names joined by slashes from the root, as in /feed/entry/title.
 */
package com.mivorio.dev273235.app383156;

import com.a.a.a.b;

import java.util.Map;

/**
 * A rule of the XML engine that fills the FeedEntry target from one feed format: the item's child
 * elements by the field names that FeedEntry.setField compares, media from their attributes, and
 * at the item's end the entry is stored and reset.
 */
abstract class FeedParser extends b {
	/**
	 * Lets media:content, enclosure elements and rel="enclosure" links set media_link, and
	 * media:thumbnail set thumb.
	 */
	boolean mediaSupport;
	/**
	 * Lets media:thumbnail set thumb even when media support is off.
	 */
	boolean youTubeFeed;
	/**
	 * At each item's end, searches the item's encoded content, content and description, joined,
	 * for a thumbnail.
	 */
	boolean findThumbnails;

	private final String feedPath;
	private final String itemPath;
	/**
	 * The path whose text becomes the channel image.
	 */
	private final String imagePath;
	/** Item child element name to FeedEntry field name. */
	private final Map<String, String> fields;

	FeedParser(final String feedPath, final String itemPath, final String imagePath, final Map<String, String> fields) {
		this.feedPath = feedPath;
		this.itemPath = itemPath;
		this.imagePath = imagePath;
		this.fields = fields;
	}

	@Override
	public final void a(final String path, final Map<String, String> attributes, final Object target) {
		final FeedEntry entry = (FeedEntry) target;
		final String base = attributes.get("xml:base");
		if (path.equals(this.feedPath)) {
			if (base != null) {
				entry.setField("feed_xmlbase", base);
			}
		} else if ((this.itemPath != null) && path.startsWith(this.itemPath)) {
			if (base != null) {
				entry.setField("xmlbase", base);
			}
			// The last path segment, for example "link" from "/feed/entry/link".
			final String name = path.substring(path.lastIndexOf('/') + 1);
			final String url = attributes.get("url");
			final String href = attributes.get("href");
			final String type = attributes.get("type");
			if ((url != null) && name.equals("media:thumbnail") && (this.mediaSupport || this.youTubeFeed)) {
				// The first thumbnail wins; later ones are skipped once thumbnail is non-empty.
				if (entry.thumbnail.equals("")) {
					entry.setField("thumb", url);
				}
			} else if ((url != null) && (name.equals("media:content") || name.equals("enclosure")) && this.mediaSupport) {
				entry.setField("media_link", url);
				// An image-typed media element also becomes the thumbnail, but only when none is
				// set yet.
				if ((type != null) && type.startsWith("image/") && entry.thumbnail.equals("")) {
					entry.setField("thumb", url);
				}
			} else if ((href != null) && name.equals("link")) {
				final String rel = attributes.get("rel");
				// A link with no rel, or rel="alternate", is the entry's page. Only enclosure is
				// kept among other rels, and only with media support.
				if ((rel == null) || rel.equals("alternate")) {
					entry.setField("link", href);
				} else if (rel.equals("enclosure") && this.mediaSupport) {
					entry.setField("media_link", href);
				}
			}
		}
	}

	@Override
	public final void a(final String path, final String text, final Object target) {
		final FeedEntry entry = (FeedEntry) target;
		if (path.equals(this.imagePath)) {
			entry.setField("channel_image", text);
		} else if (path.equals(this.itemPath)) {
			if (this.findThumbnails) {
				entry.findThumbnail(entry.encodedContent + entry.content + entry.description);
			}
			entry.store();
			// Resetting after storing gives the next item empty fields; without it, values would
			// carry over between entries.
			entry.reset();
		} else if ((this.itemPath != null) && path.startsWith(this.itemPath + "/") && !text.equals("")) {
			// The key is the path below the item, for example "title" from "/feed/entry/title".
			// Deeper paths give keys containing a slash, which the map lacks, so they are skipped.
			final String field = this.fields.get(path.substring(this.itemPath.length() + 1));
			if (field != null) {
				entry.setField(field, text);
			}
		}
	}
}
