/*
 * Robolectric tests for the entry pager RSSClassicContentActivity, fed through the content
 * provider with three entries in one channel and one entry in a second channel. They check which
 * entry each position shows, how the page's WebViewClient routes links and drives the progress
 * view, and how the share menu is built and shown.
 */
package com.mivorio.dev273235.app383156;

import static android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
    /**
     * This is the id the activity is opened with. The entry under the second channel is skipped,
     * so positions 0, 1 and 2 are Newest, Middle and Oldest.
     */
    private long channelId;

    @Before
    public void storeEntries() {
        channelId = insertChannel();
        // Oldest has no link and empty content, which the tests use for the summary fallback and
        // for the hidden share item.
        insertEntry(channelId, "Oldest", null, "", "2016-05-01 08:00:00.000");
        insertEntry(channelId, "Middle", "http://example.com/middle", "Middle content", "2016-05-02 08:00:00.000");
        insertEntry(insertChannel(), "Elsewhere", "http://example.com/elsewhere", "Elsewhere content", "2016-05-03 08:00:00.000");
        insertEntry(channelId, "Newest", "http://example.com/newest", "Newest content", "2016-05-04 08:00:00.000");
    }

    @Test
    public void opensTheEntryAtThePositionAndPagesToTheNextOne() {
        RSSClassicContentActivity activity = open(1, ItemClickAction.SHOW_RSS_CONTENT);
        // The page is loaded as HTML data, so its text is read from the last data load.
        String page = shadowOf(webViewOfCurrentPage(activity)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>Middle</h3>") && page.contains("Middle content"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        page = shadowOf(webViewOfCurrentPage(activity)).getLastLoadDataWithBaseURL().data;
        // Oldest's content is empty, so its page carries the summary instead.
        assertTrue(page, page.contains("<h3>Oldest</h3>") && page.contains("Oldest summary"));
    }

    @Test
    public void openLinkInAppLoadsTheEntrysLink() {
        RSSClassicContentActivity activity = open(0, ItemClickAction.OPEN_LINK_IN_APP);
        // OPEN_LINK_IN_APP loads the entry's link into the page's web view instead of HTML data.
        assertEquals("http://example.com/newest", shadowOf(webViewOfCurrentPage(activity)).getLastLoadedUrl());
    }

    @Test
    public void webViewClientRoutesLinksAndShowsProgress() {
        RSSClassicContentActivity activity = open(0, ItemClickAction.SHOW_RSS_CONTENT);
        ExtendedWebView webView = webViewOfCurrentPage(activity);
        ShadowWebView shadowWebView = shadowOf(webView);
        WebViewClient client = shadowWebView.getWebViewClient();

        // A tel link starts a DIAL intent, while mailto, geo and market links start a view intent.
        client.shouldOverrideUrlLoading(webView, "tel:555123");
        assertStarted(activity, "android.intent.action.DIAL", "tel:555123");
        for (String url : new String[] {"mailto:a@example.com", "geo:1,2", "market://details?id=x"}) {
            client.shouldOverrideUrlLoading(webView, url);
            assertStarted(activity, Intent.ACTION_VIEW, url);
        }
        // A plain http URL with no tapped anchor loads in place and starts nothing.
        client.shouldOverrideUrlLoading(webView, "http://example.com/inline");
        assertEquals("http://example.com/inline", shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the hit test reports a tapped anchor, the same kind of URL goes to the browser and
        // the web view keeps its last URL.
        shadowWebView.setHitTestResult(ShadowWebView.createHitTestResult(SRC_ANCHOR_TYPE, "http://example.com/tapped"));
        client.shouldOverrideUrlLoading(webView, "http://example.com/tapped");
        assertStarted(activity, Intent.ACTION_VIEW, "http://example.com/tapped");
        assertEquals("http://example.com/inline", shadowWebView.getLastLoadedUrl());

        // The progress view is a sibling of the web view and is shown only while a page loads.
        View progress = ((View) webView.getParent()).findViewById(R.id.progress);
        client.onPageStarted(webView, "http://example.com/inline", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, "http://example.com/inline");
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pickingAShareTargetStartsItWithTheEntrysTitleAndLink() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.ComposeActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering one activity for text/plain ACTION_SEND makes it the only share target, at
        // index 0.
        packageManager.addActivityIfNotPresent(mail);
        packageManager.addIntentFilterForActivity(mail, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        RSSClassicContentActivity activity = open(1, ItemClickAction.SHOW_RSS_CONTENT);

        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.share, 0);
        // Opens the share sub-menu, then picks item id 0, which ShareActionProvider gives to the
        // first target.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(mail, shared.getComponent());
        assertEquals("Middle", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // Position 1 is Middle, so its title and link fill the extras.
        assertEquals("http://example.com/middle", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareIsHiddenForAnEntryWithoutLink() {
        // Position 2 is Oldest, whose link is null.
        RSSClassicContentActivity activity = open(2, ItemClickAction.SHOW_RSS_CONTENT);
        // The options menu is created and prepared by hand on a fresh MenuBuilder so the item's
        // visibility can be read directly.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.share).isVisible());
    }

    private RSSClassicContentActivity open(int position, ItemClickAction displayOptions) {
        // The activity reads the channel, the start position and the display option from these
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra("CHANNEL_ID", channelId).putExtra("POSITION", position).putExtra("DISPLAY_OPTIONS", displayOptions);
        RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        // Idling lets the pager's first page load before callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ExtendedWebView webViewOfCurrentPage(RSSClassicContentActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Asks the adapter for the fragment at the current item and takes the web view from its
        // layout.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (ExtendedWebView) page.getView().findViewById(R.id.webview);
    }

    private static void assertStarted(RSSClassicContentActivity activity, String action, String url) {
        // Each call consumes the next recorded started activity, so calls must follow launch
        // order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(url, started.getDataString());
    }

    private static long insertChannel() {
        ContentValues channel = new ContentValues();
        channel.put("url", "http://example.com/feed");
        // The new channel's id is the last segment of the returned URI.
        return ContentUris.parseId(resolver().insert(ChannelsContract.contentUri, channel));
    }

    private static void insertEntry(long channelId, String title, String link, String content, String pubdate) {
        ContentValues entry = new ContentValues();
        entry.put("channel_id", channelId);
        entry.put("title", title);
        // Each summary is the title plus a suffix, which lets the Oldest check recognise the
        // fallback.
        entry.put("summary", title + " summary");
        entry.put("link", link);
        entry.put("content", content);
        entry.put("pubdate", pubdate);
        resolver().insert(EntriesContract.contentUri, entry);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}
