/*
 * Pages through a channel's entries with the same query as the list screen, starting at the tapped
 * position, and keeps the share item in step with the current page. Each page change rebuilds the
 * options menu. onPrepareOptionsMenu then reads the title and link from the cursor at the pager's
 * position and sets the item's visibility from the share provider. The cursor lives as long as the
 * activity and is closed in onDestroy.
 */
package com.mivorio.dev273235.app383156;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The content screen: the channel's entries, in the list's order, one page each, opened at the
 * tapped one. The share item shares the current entry's title and link.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareCondition {
	/**
	 * Read from the DISPLAY_OPTIONS extra; null when the extra is missing.
	 */
	ItemClickAction displayOptions;
	private Cursor cursor;
	private ViewPager pager;
	private ShareActionProvider shareActionProvider;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_activity);
		final Intent intent = getIntent();
		this.displayOptions = (ItemClickAction) intent.getSerializableExtra("DISPLAY_OPTIONS");
		this.cursor = getContentResolver().query(EntriesContract.entriesListUri, null, "channel_id=?",
				new String[] { String.valueOf(intent.getLongExtra("CHANNEL_ID", -1L)) }, null);
		this.shareActionProvider = new ShareActionProvider(this);
		this.shareActionProvider.shareCondition = this;

		this.pager = (ViewPager) findViewById(R.id.pager);
		this.pager.setAdapter(new RSSContentPagerAdapter(this, this, getSupportFragmentManager(), this.cursor));
		// Set after the adapter, so the position refers to the cursor's pages.
		this.pager.setCurrentItem(intent.getIntExtra("POSITION", 0));
		this.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(final int position) {
				// Rebuilds the menu so the share intent follows the new page.
				supportInvalidateOptionsMenu();
			}
		});
	}

	@Override
	protected void onDestroy() {
		this.cursor.close();
		super.onDestroy();
	}

	/**
	 * The entry's content, or its summary where it has none.
	 */
	static String getEntryContent(final Cursor c) {
		final String content = c.getString(c.getColumnIndexOrThrow("content"));
		// Null or empty content falls back to the summary, which may itself be null.
		return ((content == null) || content.equals("")) ? c.getString(c.getColumnIndexOrThrow("summary")) : content;
	}

	/** The current entry, or null. */
	private String currentEntry(final String column) {
		// Moves the cursor that the pager adapter also uses, so the value is read right after the
		// move. Returns null when the position is outside the cursor.
		return this.cursor.moveToPosition(this.pager.getCurrentItem()) ? this.cursor.getString(this.cursor.getColumnIndexOrThrow(column)) : null;
	}

	@Override
	public boolean isAvailable() {
		final String link = currentEntry("link");
		// Sharing is offered only for an entry with a non-empty link.
		return (link != null) && !link.equals("");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.share);
		share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		share.setActionProvider(this.shareActionProvider);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// A new intent each time the menu is prepared, with the current page's title as subject
		// and its link as text.
		this.shareActionProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, currentEntry("title")).putExtra(Intent.EXTRA_TEXT, currentEntry("link")));
		menu.findItem(R.id.share).setVisible(this.shareActionProvider.visibilityCheck.isVisible());
		return true;
	}
}
