/*
 * Binds rows of an entries cursor to list rows. newView inflates the row layout and stores an
 * EntryViewHolder as its tag, and bindView fills that holder's title, summary, relative date and
 * optional thumbnail from the current row. Thumbnails are looked up in a static soft-reference
 * cache keyed by the entry's content URI; on a miss, a BitmapLoaderTask loads the image and fills
 * that cache. Column indexes are resolved once in the constructor, so any cursor later swapped in
 * must have the same column layout. onContentChanged keeps the first visible entry in place when
 * the data reloads.
 */
package com.mivorio.dev273235.app383156;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RSSEntryAdapter extends CursorAdapter {
	/**
	 * Fully transparent, so images inside titles take no visible space.
	 */
	protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
	/**
	 * Maps a thumbnail URI string to a SoftReference to its Bitmap. It is shared by every adapter
	 * instance and written by BitmapLoaderTask. The 15 is only an initial capacity, not a size
	 * limit.
	 */
	protected static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);
	/**
	 * A shared getter that hands out placeholderDrawable, so images embedded in HTML titles are
	 * never fetched.
	 */
	static Html.ImageGetter placeholderImageGetter = new PlaceholderImageGetter();

	protected Context context;

	protected int layoutResId;
	protected int titleViewId;
	protected int descriptionViewId;
	protected int dateViewId;

	protected int thumbnailViewId;
	/**
	 * When true, bindView checks the media_link column first and falls back to thumb; this field
	 * starts false and no constructor sets it.
	 */
	protected boolean useMediaLink = false;
	protected boolean showThumbnails = false;
	/**
	 * Both thumbWidth and thumbHeight must be non-zero for newView to resize the thumbnail and its
	 * selector; zero keeps the layout's own size.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int gravity = Gravity.CENTER;

	protected final LayoutInflater inflater;

	protected int idColumn;
	protected int titleColumn;
	protected int summaryColumn;
	protected int linkColumn;
	protected int contentColumn;
	protected int pubDateColumn;
	protected int thumbColumn;
	protected int mediaLinkColumn;

	/**
	 * Tells onContentChanged that one header row precedes the entries, so an adapter position is
	 * one less than the matching list position.
	 */
	protected boolean hasHeader;
	/**
	 * When true, newView hides the date view and drops it from the holder, so bindView never sets
	 * a date.
	 */
	protected boolean hideDate;
	/**
	 * Used only by onContentChanged to read and restore the scroll position; when it is null, that
	 * step is skipped.
	 */
	protected ListView listView;

	public RSSEntryAdapter(final Context context, final Cursor cursor, final ListView entriesListView,
			final int entryLayoutResId) {
		// With autoRequery true, CursorAdapter calls onContentChanged when the cursor's content
		// changes, which is what the override below hooks into.
		super(context, cursor, true);

		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.layoutResId = entryLayoutResId;

		// getColumnIndexOrThrow makes construction fail with IllegalArgumentException if the
		// cursor lacks any of these columns; a null cursor fails here as well.
		this.idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
		this.titleColumn = cursor.getColumnIndexOrThrow("title");
		this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
		this.linkColumn = cursor.getColumnIndexOrThrow("link");
		this.contentColumn = cursor.getColumnIndexOrThrow("content");
		this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

		this.titleViewId = R.id.entry_title;
		this.descriptionViewId = R.id.entry_description;
		this.dateViewId = R.id.entry_date;

		this.listView = entriesListView;
		this.hasHeader = false;
		this.hideDate = false;
	}

	/**
	 * Same as the first constructor but switches thumbnails on; the byte argument's value is not
	 * read, only its presence selects this overload.
	 */
	public RSSEntryAdapter(final Context context, final Cursor cursor, final ListView entriesListView,
			final int entryLayoutResId, final byte showThumbnails) {
		super(context, cursor, true);

		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.layoutResId = entryLayoutResId;

		this.idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
		this.titleColumn = cursor.getColumnIndexOrThrow("title");
		this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
		this.linkColumn = cursor.getColumnIndexOrThrow("link");
		this.contentColumn = cursor.getColumnIndexOrThrow("content");
		this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
		this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

		this.titleViewId = R.id.entry_title;
		this.descriptionViewId = R.id.entry_description;
		this.dateViewId = R.id.entry_date;
		// Only this constructor sets the thumbnail view id; the first leaves it at 0 with
		// showThumbnails false.
		this.thumbnailViewId = R.id.thumbnail;
		this.showThumbnails = true;

		this.listView = entriesListView;
		this.hasHeader = false;
		this.hideDate = false;
	}

	@Override
	public final void bindView(final View view, final Context context, final Cursor cursor) {
		if ((view != null) && (cursor != null)) {
			final EntryViewHolder vh = (EntryViewHolder) view.getTag();
			// A row without a holder tag is left unbound.
			if (vh != null) {
				// Stored so that onContentChanged can tell which entry the first visible row
				// shows.
				vh.entryId = cursor.getInt(this.idColumn);

				if (this.showThumbnails && (vh.thumbnailView != null)) {
					final ImageView vThumbnail = vh.thumbnailView;
					if ((vThumbnail != null) && (cursor != null)) {
						// Clearing the tag first detaches any loader started for this recycled
						// view's previous entry, so that loader's result is dropped when it
						// finishes.
						vThumbnail.setTag(null);
						try {
							final Uri uri = ContentUris.withAppendedId(EntriesContract.contentUri,
									cursor.getInt(this.idColumn));
							if (uri != null) {
								Bitmap bm = null;
								final String bitmapKey = uri.toString();
								// The garbage collector may clear soft references under memory
								// pressure; a cleared entry is removed so the image is loaded
								// again.
								final SoftReference ref = (SoftReference) bitmapCache.get(bitmapKey);
								if (ref != null) {
									bm = (Bitmap) ref.get();
									if (bm == null) {
										bitmapCache.remove(bitmapKey);
									}
								}
								if (bm != null) {
									vThumbnail.setImageBitmap(bm);
									vThumbnail.setTag(null);
								} else {
									String thumbLink = "";
									if (this.useMediaLink) {
										thumbLink = cursor.getString(this.mediaLinkColumn);
										if ((thumbLink == null) || thumbLink.equals("")) {
											thumbLink = cursor.getString(this.thumbColumn);
										}
									} else {
										thumbLink = cursor.getString(this.thumbColumn);
									}
									// The link only decides between starting a load and showing
									// the default image; the task itself always reads the entry's
									// content URI, not this link.
									if ((thumbLink != null) && !thumbLink.equals("")) {
										vThumbnail.setImageBitmap(null);
										// The task is set as the tag before it runs, so its
										// onPostExecute fills this view only if no later bind has
										// replaced the tag.
										final BitmapLoaderTask task = new BitmapLoaderTask(this, vThumbnail);
										vThumbnail.setTag(task);
										task.execute(uri);
									} else {
										vThumbnail.setImageResource(R.drawable.rss_feed_default);
									}
								}
							}
						} catch (final Exception ex) {}
					}
				}

				if (vh.titleView != null) {
					final String title = cursor.getString(this.titleColumn);
					if (title != null) {
						// Titles may contain HTML; tags are rendered, and images get the
						// transparent placeholder.
						vh.titleView.setText(Html.fromHtml(title, RSSEntryAdapter.placeholderImageGetter, null));
					} else {
						vh.titleView.setText("");
					}
				}

				if (vh.descriptionView != null) {
					final String summary = cursor.getString(this.summaryColumn);
					if (summary != null) {
						// A summary that is empty or identical to the title is hidden, so the same
						// text is not shown twice.
						if (!summary.equals(cursor.getString(this.titleColumn)) && !summary.equals("")) {
							// The regex is anchored at the start, so only leading whitespace goes:
							// "  Hi there" becomes "Hi there".
							vh.descriptionView.setText(summary.replaceAll("^\\s+", ""));
							if (vh.descriptionView.getVisibility() != View.VISIBLE) {
								vh.descriptionView.setVisibility(View.VISIBLE);
							}
						} else {
							vh.descriptionView.setVisibility(View.GONE);
						}
					} else {
						vh.descriptionView.setVisibility(View.GONE);
					}
				}

				if (vh.dateView != null) {
					final String pubDate = cursor.getString(this.pubDateColumn);
					// Unlike the summary, a missing or unparseable date only clears the text and
					// leaves the view's visibility as it was.
					if ((pubDate != null) && !pubDate.equals("")) {
						final Date parsedDate = DateUtils.parseDate(pubDate);
						final Date now = new Date();
						if (parsedDate != null) {
							vh.dateView.setText(DateUtils.formatRelativeDate(parsedDate, now));
							vh.dateView.setVisibility(View.VISIBLE);
						} else {
							vh.dateView.setText("");
						}
					} else {
						vh.dateView.setText("");
					}
				}
			}
		}
	}

	@Override
	public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		// Passing attachToRoot as false lets the ListView add the row itself; parent is passed
		// only so the layout params resolve.
		final View v = this.inflater.inflate(this.layoutResId, parent, false);
		if (v != null) {
			final EntryViewHolder vh = new EntryViewHolder();
			vh.titleView = (TextView) v.findViewById(this.titleViewId);
			vh.descriptionView = (TextView) v.findViewById(this.descriptionViewId);
			vh.dateView = (TextView) v.findViewById(this.dateViewId);
			if (this.hideDate) {
				if (vh.dateView != null) {
					vh.dateView.setVisibility(View.GONE);
				}
				vh.dateView = null;
			}
			if (this.showThumbnails) {
				vh.thumbnailView = (ImageView) v.findViewById(this.thumbnailViewId);
			} else {
				vh.thumbnailView = null;
			}

			// Both views get FrameLayout params, so the row layout must place the thumbnail and
			// its selector inside a FrameLayout.
			if ((this.thumbWidth != 0) && (this.thumbHeight != 0) && (vh.thumbnailView != null)) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER);
				vh.thumbnailView.setLayoutParams(params);


				final ImageView vSelector = (ImageView) v.findViewById(R.id.thumbnail_selector);
				if (vSelector != null) {
					params = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER);
					vSelector.setLayoutParams(params);
				}

			}
			v.setTag(vh);
		}
		return v;
	}

	@Override
	protected final void onContentChanged() {
		// Before the requery, this reads which entry the first visible row shows. Afterwards it
		// looks for the row with that id and scrolls the list so that row stays at the same pixel
		// offset.
		int selectedEntryId = -1;
		int currentPosition = 0;
		if (this.listView != null) {
			currentPosition = this.listView.getFirstVisiblePosition();
			if (this.hasHeader) {
				// Converts the list position to an adapter position when a header row is present;
				// a result of -1 means the header is first visible, and nothing is restored.
				currentPosition--;
			}
			if (currentPosition >= 0) {
				final View firstItem = this.listView.getChildAt(0);
				if (firstItem != null) {
					final EntryViewHolder vh = (EntryViewHolder) firstItem.getTag();
					if (vh != null) {
						selectedEntryId = vh.entryId;
					}
				}
			}
		}

		// now call public super.onContentChanged
		super.onContentChanged();

		// and now restore selection
		if ((selectedEntryId != -1) && (this.listView != null)) {
			// newIndex counts cursor rows until the saved id is found, which gives the entry's new
			// adapter position.
			int newIndex = 0;
			final Cursor c = getCursor();
			if ((c != null) && !c.isClosed()) {
				final boolean cursorFilled = c.moveToFirst();
				if (cursorFilled) {
					do {
						final int currentEntryId = c.getInt(this.idColumn);
						if (currentEntryId == selectedEntryId) {
							// Nothing is scrolled when the entry kept its adapter position.
							if (newIndex != currentPosition) {
								// Keeps the same distance from the first visible position. For
								// example, with a header, list position 5 (adapter position 4) and
								// the entry now at adapter position 6: 6 - 4 + 5 = 7, the list
								// position of adapter row 6.
								newIndex = (newIndex - currentPosition) + this.listView.getFirstVisiblePosition();
								final View firstItem = this.listView.getChildAt(0);
								final int viewTop = (firstItem != null) ? firstItem.getTop() : 0;
								this.listView.setSelectionFromTop(newIndex, viewTop);
							}
							// Stops at the first matching id; if no row matches, the loop runs out
							// and the list stays where it is.
							return;
						}
						newIndex++;
					} while (c.moveToNext());
				}
			}
		}
	}
}
