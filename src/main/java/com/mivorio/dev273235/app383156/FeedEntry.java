/*
 * Collects the fields of one feed item as a parser calls setField; store then writes the item to
 * the entries provider and the channel image to the channels provider. Link and media values are
 * joined to a base URL built from the channel-level feed_xmlbase and the item-level xmlbase, so
 * the bases must be set before the links they apply to. reset clears the per-item fields and the
 * item base between items. fetchedDate and feedBaseUrl carry over, and channelImage carries over
 * until store clears it. findThumbnail can fill an empty thumbnail from the first img tag of HTML
 * content.
 */
package com.mivorio.dev273235.app383156;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {

	String title;
	String guid;
	String link;
	String mediaLink;
	String thumbnail;
	String description;
	String content;
	String pubDate;
	String updatedDate;
	String encodedContent;
	
	/**
	 * Time of this fetch, taken once at construction; it is the default pubDate and the
	 * last_update written by store.
	 */
	String fetchedDate;
	/**
	 * Set by a pubdate or updated field; store writes a feed-supplied date only when this is true
	 * and skipDates is false.
	 */
	boolean dateSet;
	/**
	 * store writes the entry only while this is true; reset sets it back to true.
	 */
	boolean valid;
	boolean skipDates = false;
	
	long sourceId;
	/**
	 * When true, an entry already in the provider keeps its stored fields and only gets
	 * last_update refreshed.
	 */
	boolean keepEntries;
	
	String channelImage;
	
	ContentResolver resolver;
	
	/**
	 * Item-level base built from xmlbase fields and cleared by reset.
	 */
	private String baseUrl;
	/**
	 * Channel-level base from feed_xmlbase, kept across reset and used to prefix the first
	 * item-level base.
	 */
	private String feedBaseUrl;
	
	FeedEntry(ContentResolver contentResolver, long source, boolean keep, boolean skip) {
		super();
		
		this.keepEntries = keep;
		this.resolver = contentResolver;
		this.sourceId = source; 
		this.skipDates = skip;
		
		this.fetchedDate = DateUtils.getCurrentDate();
		
		this.reset();
		
		this.feedBaseUrl = "";
		
		this.channelImage = "";
	}
	
	public final void reset() {
		// The chained assignment sets all seven text fields to empty; pubDate falls back to the
		// fetch time until a pubdate field arrives.
		this.title = this.guid = this.link = this.mediaLink = this.thumbnail = this.description = this.content = "";
		this.pubDate = this.fetchedDate;
		this.updatedDate = "";
		this.encodedContent = "";
		
		this.baseUrl = "";
		
		this.valid = true;
		this.dateSet = false;
	}
	
	/**
	 * Names not matched by any branch are ignored.
	 */
	public final void setField(String field, String value) {
		if(field == "title")
		{
			this.title = value;
		} else if(field == "guid") {
			this.guid = value;
		} else if(field == "link") {
			String fixedLink = value;
			if(fixedLink.startsWith("/"))
				fixedLink = fixedLink.substring(1);
			if(fixedLink != null){
				// Absolute http and https links are kept as given; relative ones are joined to the
				// item base, e.g. base "a.com/news" and "/x.html" give "a.com/news/x.html".
				if(this.baseUrl.equals("")
						|| value.indexOf("http://") != -1 || value.indexOf("https://") != -1
				  ) {
					this.link = fixedLink;
				} else {
					this.link = this.baseUrl + "/" + fixedLink;
				}
			}
			// Keeps the stored link, which is also the lookup key in store when guid is empty,
			// free of NUL characters and surrounding whitespace.
			this.link = this.link.replaceAll("\0", "");
			this.link = this.link.trim();
		} else if(field == "media_link") {
			String fixedLink = value;
			if(fixedLink.startsWith("/"))
				fixedLink = fixedLink.substring(1);
			if(fixedLink != null){
				if(this.baseUrl.equals("")
						|| value.indexOf("http://") != -1 || value.indexOf("https://") != -1
				  ) {
					this.mediaLink = fixedLink;
				} else {
					this.mediaLink = this.baseUrl + "/" + fixedLink;
				}
			}

			// Media links get the same base joining and NUL removal as links but are not trimmed.
			this.mediaLink = this.mediaLink.replaceAll("\0", "");
		} else if(field == "description") {
			// Repeated fragments are joined with one space, e.g. "a" then "b" give "a b"; the
			// content branch behaves the same.
			if(!this.description.equals("")){
				this.description += " ";
			}
			this.description += value;
		} else if(field == "content") {
			if(!this.content.equals("")){
				this.content += " ";
			}
			this.content += value;
		} else if(field == "pubdate") {
			this.dateSet = true;
			this.pubDate = DateUtils.formatDate(DateUtils.parseDate(value), this.fetchedDate);
		} else if(field == "updated") {
			this.dateSet = true;
			this.updatedDate = DateUtils.formatDate(DateUtils.parseDate(value), "");
		} else if(field == "thumb") {
			this.thumbnail = value;
		} else if(field == "encoded") {
			this.encodedContent = value;
		} else if (field == "xmlbase") {
			String fixedBase = value;
			
			// One leading and one trailing slash are dropped, and nested bases accumulate: with
			// feed base "site.com", the values "a/" then "/b" give "site.com/a" and then
			// "site.com/a/b".
			if(fixedBase.startsWith("/"))
				fixedBase = fixedBase.substring(1);
			if(fixedBase.endsWith("/"))
				fixedBase = fixedBase.substring(0, fixedBase.length() - 1);
			
			if(this.baseUrl.equals("")){
				if(!this.feedBaseUrl.equals("")) { //Prefix with the feed's base url
					this.baseUrl = this.feedBaseUrl + "/" + fixedBase;
				} else {
					this.baseUrl = fixedBase;
				}
			}
			else {
				this.baseUrl += "/" + fixedBase;
			}
			
		}  else if (field == "feed_xmlbase") {
			
			String fixedBase = value;
			
			//Invalid path end - filter down to just the URL
			int lastSlash = fixedBase.lastIndexOf("/");
			// A final path segment containing a dot is treated as a file and dropped, e.g.
			// "site.com/dir/feed.xml" becomes "site.com/dir"; the slash of a "scheme://" is no path.
			if(lastSlash != -1 && !fixedBase.startsWith("//", lastSlash - 1)) {
				if(fixedBase.indexOf(".", lastSlash) != -1) {
					fixedBase = fixedBase.substring(0, lastSlash);
				}
			}
			// A trailing slash is dropped so joining adds exactly one, e.g. "site.com/dir/"
			// becomes "site.com/dir".
			if(fixedBase.endsWith("/"))
				fixedBase = fixedBase.substring(0, fixedBase.length() - 1);
			
			this.feedBaseUrl = fixedBase;
			
		} else if (field == "channel_image") {
			this.channelImage = value;
		} 
	}
	
	/**
	 * Fills an empty thumbnail from the src of the first img element in the given HTML. Returns
	 * true only when this call ran the search and left a non-empty thumbnail, so it returns false
	 * when a thumbnail was already set.
	 */
	final boolean findThumbnail(String content) {
		boolean found = false;
		//Only do this check if the thumbnail field
		//hasn't already been filled in
		if(this.thumbnail == null || this.thumbnail.equals("")){
			Document doc = Jsoup.parse(content);
			if(doc == null) {
				doc = Jsoup.parseBodyFragment(content);
			}
			
			if(doc != null) {
				Element element = doc.select("img").first();
				
				if(element != null) {
					this.thumbnail = element.attr("src");
				}
			}
			
			found = (this.thumbnail != null && !this.thumbnail.equals(""));
		}
		
		return found;
	}
	
	/**
	 * Writes a valid entry to the entries provider, keyed by channel and guid, or link where there
	 * is no guid, and the channel image to the channel's row.
	 */
	final void store() {
		if(this.valid) {
			// Entries are matched on guid when present, otherwise on link, within this channel;
			// the same where and args serve both the lookup and the update.
			final String where = this.guid.equals("") ? "channel_id=? AND link=?" : "channel_id=? AND guid=?";
			final String[] args = { String.valueOf(this.sourceId), this.guid.equals("") ? this.link : this.guid };
			final Cursor cursor = this.resolver.query(EntriesContract.contentUri, new String[] { "_id" }, where, args, null);
			// A matching row means the entry was stored by an earlier fetch.
			final boolean stored = cursor.moveToFirst();
			cursor.close();

			final ContentValues values = new ContentValues();
			values.put("last_update", this.fetchedDate);
			// New entries, and stored ones when keepEntries is false, get every field rewritten;
			// otherwise only last_update changes.
			if(!stored || !this.keepEntries) {
				values.put("channel_id", this.sourceId);
				values.put("guid", this.guid);
				values.put("title", this.title);
				values.put("link", this.link);
				// The summary is the description with its HTML tags removed by Jsoup.
				values.put("summary", Jsoup.parse(this.description).text());
				// Body text prefers encoded content, then content, then description.
				values.put("content", !this.encodedContent.equals("") ? this.encodedContent
						: !this.content.equals("") ? this.content : this.description);
				values.put("thumb", this.thumbnail);
				values.put("media_link", this.mediaLink);
				// An entry already stored keeps its date when the feed gives none.
				final boolean useFeedDate = this.dateSet && !this.skipDates;
				if(!stored || useFeedDate) {
					// The updated date wins over pubDate when both are set; with skipDates or no
					// feed date, a new entry gets the fetch time.
					values.put("pubdate", !useFeedDate ? this.fetchedDate
							: this.updatedDate.equals("") ? this.pubDate : this.updatedDate);
				}
			}
			if(stored) {
				this.resolver.update(EntriesContract.contentUri, values, where, args);
			} else {
				this.resolver.insert(EntriesContract.contentUri, values);
			}
		}
		// The channel image is written even for an invalid entry, then cleared so later store
		// calls on this object do not write it again.
		if(!this.channelImage.equals("")) {
			final ContentValues image = new ContentValues();
			image.put("image", this.channelImage);
			this.resolver.update(ChannelsContract.contentUri, image, "_id=?", new String[] { String.valueOf(this.sourceId) });
			this.channelImage = "";
		}
	}

}
