/*
 * Robolectric tests for the Rss58654 feed list hosted in a bare FragmentActivity, with entries
 * inserted straight into the content provider under one channel id. They check that only a long
 * enough pull starts RssService and that a FEED_PROCESSED broadcast ends refreshing. They also
 * check how rows render titles, dates, summaries and thumbnails, and where a click leads for each
 * ItemClickAction.
 */
package com.mivorio.dev273235.app383156;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    /**
     * Entries and the screen's arguments both use this id, and no channel row is inserted.
     */
    private static final long CHANNEL_ID = 7;
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Set by openFeedScreen, and each call replaces it with a new activity.
     */
    private FragmentActivity activity;

    @Test
    public void pullPastTheHeaderRefreshesTheFeedUntilItIsProcessed() {
        addEntry("Entry", null, null, 1);
        PullToRefreshListView pullView = openFeedScreen(null);
        // Checked before the pull, so any service found afterwards can only come from the pull.
        assertNull(shadowOf(activity).getNextStartedService());

        // Moves four times the negated top padding: with a top padding of -50 that is 200 pixels.
        // The next test's single multiple does not start a refresh.
        pull(pullView, 4 * -pullView.getPaddingTop());

        Intent refresh = shadowOf(activity).getNextStartedService();
        assertEquals(RssService.class.getName(), refresh.getComponent().getClassName());
        assertEquals(CHANNEL_ID, refresh.getLongExtra("CHANNEL_ID", -1));
        assertTrue(pullView.isRefreshing());
        // STARTING set to false on this action and category is what ends refreshing.
        activity.sendBroadcast(new Intent("com.mivorio.dev273235.app383156.intent.action.FEED_PROCESSED")
                .addCategory(Intent.CATEGORY_DEFAULT).putExtra("STARTING", false));
        idle();
        assertFalse(pullView.isRefreshing());
    }

    @Test
    public void pullThatDoesNotPassTheHeaderStartsNothing() {
        addEntry("Entry", null, null, 1);
        PullToRefreshListView pullView = openFeedScreen(null);

        pull(pullView, -pullView.getPaddingTop());

        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void rowsShowHtmlTitleRelativeDateAndSummaryUnlessEmptyOrTitle() {
        // Entries come out newest first, so rows 0, 1 and 2 hold the entries that are 2, 3 and 4
        // hours old.
        addEntry("Empty", "", null, 4);
        addEntry("Same", "Same", null, 3);
        addEntry("<b>Bold</b> &amp; more", "Summary", null, 2);
        openFeedScreen(null);

        // The title is rendered as HTML, so the tag is dropped and the entity decoded.
        assertEquals("Bold & more", text(0, R.id.entry_title));
        assertEquals("2 hours ago", text(0, R.id.entry_date));
        assertEquals("Summary", text(0, R.id.entry_description));
        // Row 1's summary equals its title and row 2's summary is empty, so both descriptions are
        // hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.entry_description).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.entry_description).getVisibility());
    }

    @Test
    public void thumbnailLoadsFromTheEntrysThumbAndDefaultShowsWithoutOne() throws Exception {
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // Port 0 lets the system pick a free loopback port, which is read back below for the thumb
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        addEntry("With thumb", null, "http://127.0.0.1:" + server.getAddress().getPort() + "/", 2);
        openFeedScreen(null);
        // Polls up to 500 times, 20 ms apart, about ten seconds in all, idling so results posted
        // to the main looper are applied.
        for (int tries = 0; thumbnail().getDrawable().getIntrinsicWidth() != 1 && tries < 500; tries++) {
            Thread.sleep(20);
            idle();
        }
        server.stop(0);
        assertEquals(1, thumbnail().getDrawable().getIntrinsicWidth());

        // the row's view is reused for the entry that replaces it
        application.getContentResolver().delete(EntriesContract.contentUri, null, null);
        // With the list emptied, the single new entry lands in row 0.
        addEntry("Without thumb", null, null, 1);
        idle();
        assertEquals("Without thumb", text(0, R.id.entry_title));
        // Drawables are compared by constant state because getDrawable returns a fresh instance.
        assertSame(activity.getResources().getDrawable(R.drawable.rss_feed_default).getConstantState(),
                thumbnail().getDrawable().getConstantState());
    }

    @Test
    public void clickOpensTheEntryAsTheItemClickActionSays() {
        addEntry("Older", null, null, 2);
        addEntry("Newer", null, null, 1);
        // A null action falls back to SHOW_RSS_CONTENT in the intent's extras.
        for (ItemClickAction action : new ItemClickAction[] {null, ItemClickAction.OPEN_LINK_IN_APP}) {
            Intent content = clickSecondEntry(action);
            assertEquals(RSSClassicContentActivity.class.getName(), content.getComponent().getClassName());
            assertEquals(CHANNEL_ID, content.getLongExtra("CHANNEL_ID", -1));
            // With newest first, position 1 is the older entry.
            assertEquals(1, content.getIntExtra("POSITION", -1));
            assertEquals(action == null ? ItemClickAction.SHOW_RSS_CONTENT : action, content.getSerializableExtra("DISPLAY_OPTIONS"));
        }
        Intent browser = clickSecondEntry(ItemClickAction.OPEN_LINK_IN_BROWSER);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser gets the entry's link, which addEntry builds from the title.
        assertEquals("https://example.com/Older", browser.getDataString());
    }

    /**
     * The publication date is hoursAgo hours before now, and the long constant keeps the
     * millisecond product from overflowing int.
     */
    private void addEntry(String title, String summary, String thumb, int hoursAgo) {
        ContentValues entry = new ContentValues();
        entry.put("channel_id", CHANNEL_ID);
        entry.put("title", title);
        entry.put("summary", summary);
        entry.put("link", "https://example.com/" + title);
        entry.put("thumb", thumb);
        entry.put("pubdate", DateUtils.formatDate(new Date(System.currentTimeMillis() - hoursAgo * 3600000L), null));
        application.getContentResolver().insert(EntriesContract.contentUri, entry);
    }

    /** Its channel has a refresh date: only a pull starts RssService. */
    private PullToRefreshListView openFeedScreen(ItemClickAction action) {
        application.getSharedPreferences("com.mivorio.dev273235.app383156.RssRefreshDates", 0)
                .edit().putString(String.valueOf(CHANNEL_ID), "2016-05-01").commit();
        Bundle arguments = new Bundle();
        arguments.putLong("CHANNEL_ID", CHANNEL_ID);
        arguments.putSerializable("ITEM_CLICK_ACTION", action);
        Rss58654 feedScreen = new Rss58654();
        feedScreen.setArguments(arguments);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment goes into the activity's content view, and idling runs the commit and the
        // work it posts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feedScreen).commit();
        idle();
        return activity.findViewById(R.id.pull_refresh_list);
    }

    /**
     * Sends a down at y 0, then two moves and an up at y distance, all at x 0, and then idles.
     */
    private void pull(View pullView, int distance) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pullView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : distance, 0));
        }
        idle();
    }

    private Intent clickSecondEntry(ItemClickAction action) {
        openFeedScreen(action);
        // Clicks row 1 with that row's view and item id, as a touch on it would.
        list().performItemClick(row(1), 1, list().getItemIdAtPosition(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    private ListView list() {
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Child index equals list position only while the list is not scrolled, which holds for these
     * short lists.
     */
    private View row(int position) {
        return list().getChildAt(position);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private ImageView thumbnail() {
        return row(0).findViewById(R.id.thumbnail);
    }

    /**
     * Runs all work queued on the main looper, so callers see its effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
