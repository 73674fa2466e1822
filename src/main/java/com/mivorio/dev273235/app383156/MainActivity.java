/*
 * Hosts the feed screen for the channel whose URL is the feed_url string, creating the channel row
 * on first use. The menu adds the about dialog and the About screen. The fragment is added only on
 * a fresh start; after a recreation, the fragment manager restores it with its arguments.
 */
package com.mivorio.dev273235.app383156;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The main screen: the feed screen of the feed URL setting's channel, and a menu with the about
 * dialog and the About screen.
 */
public final class MainActivity extends SherlockFragmentActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			final String url = getString(R.string.feed_url);
			final Bundle args = new Bundle();
			// The channel id and URL go into the arguments the feed screen reads.
			args.putLong("CHANNEL_ID", channelId(url));
			args.putString("URL", url);
			// Only MEDIA_SUPPORT is set here; the other flags stay absent.
			args.putBoolean("MEDIA_SUPPORT", true);
			final Rss58654 feedScreen = new Rss58654();
			feedScreen.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, feedScreen).commit();
		}
	}

	/** The id of the channel with that URL, made when there is none. */
	private long channelId(final String url) {
		// Looks the channel up by exact URL match and fetches only its _id column.
		final Cursor cursor = getContentResolver().query(ChannelsContract.contentUri, new String[] { ChannelsContract._ID },
				"url=?", new String[] { url }, null);
		try {
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			// The cursor is closed both when the row is found and before an insert.
			cursor.close();
		}
		final ContentValues values = new ContentValues();
		values.put("url", url);
		// The provider returns the table URI with the new row id appended, and parseId reads the
		// id back.
		return ContentUris.parseId(getContentResolver().insert(ChannelsContract.contentUri, values));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.add(Menu.NONE, R.id.about_dialog, Menu.NONE, R.string.about_dialog_menu);
		menu.add(Menu.NONE, R.id.about_screen, Menu.NONE, R.string.about_screen_menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.about_dialog) {
			AboutDialogFactory.createAboutDialog(this).show();
			return true;
		} else if (item.getItemId() == R.id.about_screen) {
			startActivity(new Intent(this, About38380.class));
			return true;
		}
		// Any other item goes to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
