/*
 * Serves two SQLite tables, channels and entries, through four URI patterns that each map to a
 * table URI; the table name is that URI's last path segment. Queries register for notifications on
 * the table URI, and each insert, update and delete notifies it, so list cursors reload. The
 * entries-list pattern gets a newest-first default order, and the single-entry pattern adds an _id
 * filter. openFile, for a single entry, downloads the entry's thumb or media link into the cache
 * once and serves it read-only.
 */
package com.mivorio.dev273235.app383156;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The channels and their entries in SQLite. Cursors are notified of every write, and an entry's
 * file is its thumbnail image, downloaded once into the cache dir.
 */
public final class RSSFeedProvider extends ContentProvider {
	private static final String AUTHORITY = "com.mivorio.dev273235.app383156.provider.RSSFeed";
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY = 3;
	/**
	 * The same table as entries, differing only in its default sort.
	 */
	private static final int ENTRIES_LIST = 4;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
		uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
		// The # matches a numeric segment, the entry id.
		uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY);
		uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		this.helper = new SQLiteOpenHelper(getContext(), "rssfeed.db", null, 1) {
			@Override
			public void onCreate(final SQLiteDatabase db) {
				db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, image TEXT)");
				db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, guid TEXT,"
						+ " title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT,"
						+ " last_update TEXT)");
			}

			@Override
			public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {}
		};
		// The database itself opens only on the first getReadableDatabase or getWritableDatabase
		// call.
		return true;
	}

	/** The table's URI, which its cursors watch and its writes notify. */
	private static Uri tableUri(final Uri uri) {
		// Single-entry and list URIs all resolve to the entries table URI. Writes through any of
		// them notify every entries cursor.
		switch (uriMatcher.match(uri)) {
			case CHANNELS:
				return ChannelsContract.contentUri;
			case ENTRIES:
			case ENTRY:
			case ENTRIES_LIST:
				return EntriesContract.contentUri;
			default:
				// An unknown URI throws before the database is touched.
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final Uri table = tableUri(uri);
		if (uriMatcher.match(uri) == ENTRY) {
			// Joins the caller's selection with _id=? and adds the id from the URI as the last
			// argument. Example: entries/7 with "channel_id=?" and [3] becomes "(channel_id=?) AND
			// (_id=?)" with [3, 7].
			selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
		} else if ((uriMatcher.match(uri) == ENTRIES_LIST) && (sortOrder == null)) {
			// Entries with the same pubdate, including null ones, are ordered by newest insert
			// first.
			sortOrder = "pubdate DESC, _id DESC";
		}
		// The table URI's last segment must equal the table name used in the CREATE TABLE
		// statements.
		final Cursor cursor = this.helper.getReadableDatabase().query(table.getLastPathSegment(), projection, selection,
				selectionArgs, null, null, sortOrder);
		// Registers on the table URI rather than the query URI, so a write to the table through
		// any URI reaches this cursor.
		cursor.setNotificationUri(getContext().getContentResolver(), table);
		return cursor;
	}

	@Override
	public String getType(final Uri uri) {
		return null;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		final Uri table = tableUri(uri);
		// SQLite's insert returns -1 on failure, which gives a URI ending in -1.
		final long id = this.helper.getWritableDatabase().insert(table.getLastPathSegment(), null, values);
		// The change is notified even when nothing was written.
		getContext().getContentResolver().notifyChange(table, null);
		return ContentUris.withAppendedId(table, id);
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		final Uri table = tableUri(uri);
		final int count = this.helper.getWritableDatabase().update(table.getLastPathSegment(), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(table, null);
		return count;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		final Uri table = tableUri(uri);
		final int count = this.helper.getWritableDatabase().delete(table.getLastPathSegment(), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(table, null);
		return count;
	}

	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		// Only single-entry URIs have a file.
		if (uriMatcher.match(uri) != ENTRY) {
			throw new FileNotFoundException(uri.toString());
		}
		// Cached per entry id. Once the file exists it is served without reading the entry's
		// current links.
		final File file = new File(getContext().getCacheDir(), "thumb_" + uri.getLastPathSegment());
		if (!file.exists()) {
			// Goes through query, so the _id filter comes from the URI.
			final Cursor cursor = query(uri, new String[] { "thumb", "media_link" }, null, null, null);
			String link = "";
			if (cursor.moveToFirst()) {
				// The thumb is used first, and the media link only when the thumb is null or
				// empty.
				link = cursor.getString(0);
				if ((link == null) || link.equals("")) {
					link = cursor.getString(1);
				}
			}
			cursor.close();
			// Also reached when no entry row matches.
			if ((link == null) || link.equals("")) {
				throw new FileNotFoundException("No thumbnail for " + uri);
			}
			// Downloads into a .part file and renames it only after a full copy, so a failed
			// download never leaves a file that the exists check would serve.
			final File part = new File(file.getPath() + ".part");
			try (InputStream in = new URL(link).openStream(); OutputStream out = new FileOutputStream(part)) {
				final byte[] buffer = new byte[4096];
				for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
					out.write(buffer, 0, read);
				}
			} catch (final IOException e) {
				// Removes the partial file and reports the error as FileNotFoundException, the
				// only checked exception openFile declares.
				part.delete();
				throw new FileNotFoundException(e.toString());
			}
			part.renameTo(file);
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}
}
