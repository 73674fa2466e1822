/*
 * Runs RssService against a local HTTP server that answers every path with the bytes in feed,
 * gzipped when gzip is set. It then reads the stored entries back through the content provider in
 * _id order. Each test sets feed before calling refresh. refresh builds a fresh service, hands it
 * an intent for channel 7 with each flag as a boolean extra, and idles the main looper so
 * broadcasts and toasts are delivered. Entries stay in the provider across refreshes within a
 * test, which several index-based assertions depend on.
 */
package com.mivorio.dev273235.app383156;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
    /**
     * Broadcast action prefix; the test appends FEED_STARTING and FEED_PROCESSED to it.
     */
    private static final String ACTION = "com.mivorio.dev273235.app383156.intent.action.";
    /** The site that stubs/feeds link to; no test connects to it. */
    private static final String SITE = "http://127.0.0.1:8383/";
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Built in startServer from the port the OS assigned, because the server binds port 0.
     */
    private String feedUrl;
    /**
     * The handler reads feed and gzip when a request arrives, so a test may change them between
     * refreshes.
     */
    private byte[] feed;
    private boolean gzip;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, so runs don't collide with each other or with port
        // 8383. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (gzip) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            // A length of 0 makes the server use chunked transfer, because the gzipped size is
            // unknown before writing.
            exchange.sendResponseHeaders(200, 0);
            // Closing the GZIPOutputStream writes the gzip trailer and then closes the exchange
            // body, which ends the response.
            try (OutputStream body = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
                body.write(feed);
            }
        });
        server.start();
        // The "/feed" path is arbitrary, since the "/" context matches every request path.
        feedUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void refreshStoresTheFeedItemsAndAnnouncesIt() throws IOException {
        serve("rss.xml");
        // Taken before the refresh so the stored refresh date can be bounded from below. String
        // comparison orders these dates only because they share a fixed-width form such as
        // "2016-05-02 08:00:00.000".
        String before = DateUtils.getCurrentDate();
        refresh(feedUrl, "MEDIA_SUPPORT");

        List<ContentValues> entries = entries();
        assertEquals(3, entries.size());
        ContentValues bridge = entries.get(0);
        assertEquals("Harbour bridge reopens", bridge.getAsString("title"));
        assertEquals(SITE + "bridge.html", bridge.getAsString("link"));
        assertEquals("The bridge is open to traffic again after repairs.", bridge.getAsString("summary"));
        assertEquals(bridge.getAsString("summary"), bridge.getAsString("content"));
        assertEquals("2016-05-02 08:00:00.000", bridge.getAsString("pubdate"));
        assertEquals(SITE + "thumb.png", bridge.getAsString("thumb"));
        ContentValues library = entries.get(1);
        assertEquals("<p>Reading rooms stay open until ten.</p><img src=\"" + SITE + "thumb.png\"/>",
                library.getAsString("content"));
        assertEquals(SITE + "thumb.png", library.getAsString("thumb"));
        assertEquals("2016-05-01 18:30:00.000", library.getAsString("pubdate"));

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(ACTION + "FEED_STARTING", broadcasts.get(0).getAction());
        assertEquals(ACTION + "FEED_PROCESSED", broadcasts.get(1).getAction());
        assertEquals(feedUrl, broadcasts.get(1).getStringExtra("URL"));
        // The refresh date is kept under the channel id as a string key, "7" here. An absent key
        // yields "", which sorts before any date and fails the bound below.
        String refreshed = context.getSharedPreferences("com.mivorio.dev273235.app383156.RssRefreshDates",
                Context.MODE_PRIVATE).getString("7", "");
        // The stored refresh date must fall no earlier than before and no later than the first
        // entry's last_update.
        assertTrue(before.compareTo(refreshed) <= 0 && refreshed.compareTo(bridge.getAsString("last_update")) <= 0);
    }

    @Test
    public void refreshReadsGzippedAtomAndRdfFeeds() throws IOException {
        // gzip is set before the refresh that needs it and cleared before the RDF one. The total
        // of 3 means the Atom feed stores 2 entries and the RDF feed 1, which sits at index 2.
        gzip = true;
        serve("atom.xml");
        refresh(feedUrl);
        gzip = false;
        serve("rdf.xml");
        refresh(feedUrl);

        List<ContentValues> entries = entries();
        assertEquals(3, entries.size());
        assertEquals(SITE + "atom1.html", entries.get(0).getAsString("link"));
        assertEquals("2016-05-02 08:00:00.000", entries.get(0).getAsString("pubdate"));
        assertEquals("<p>Second Atom entry.</p>", entries.get(1).getAsString("content"));
        assertEquals("2016-05-01 06:00:00.000", entries.get(1).getAsString("pubdate"));
        assertEquals("RDF item one", entries.get(2).getAsString("title"));
        assertEquals(SITE + "rdf1.html", entries.get(2).getAsString("link"));
        assertEquals("2016-05-02 08:00:00.000", entries.get(2).getAsString("pubdate"));
    }

    @Test
    public void flickrRefreshReadsOnlyRssWithMediaAndKeepsStoredEntries() throws IOException {
        serve("atom.xml");
        refresh(feedUrl, "FLICKR_ACTIVITY");
        // With FLICKR_ACTIVITY set, the Atom feed stores nothing.
        assertEquals(0, entries().size());

        // This row is added directly, with no guid or pubdate. The total of 3 below is this row
        // plus 2 from rss.xml, whereas the plain refresh in the first test stores 3 from that
        // file.
        ContentValues market = new ContentValues();
        market.put("channel_id", 7);
        market.put("link", SITE + "market.html");
        market.put("title", "Kept");
        context.getContentResolver().insert(EntriesContract.contentUri, market);
        serve("rss.xml");
        refresh(feedUrl, "FLICKR_ACTIVITY");

        List<ContentValues> entries = entries();
        assertEquals(3, entries.size());
        assertEquals("Kept", entries.get(0).getAsString("title"));
        assertEquals(SITE + "thumb.png", entries.get(1).getAsString("thumb"));
    }

    @Test
    public void secondStrictRefreshUpdatesItemsKeepsTheirDatesAndDeletesTheRest() throws Exception {
        // This row has a guid that no later feed contains and an old last_update, so only the
        // strict refresh is expected to delete it.
        ContentValues gone = new ContentValues();
        gone.put("channel_id", 7);
        gone.put("guid", "gone");
        gone.put("last_update", "2016-01-01 00:00:00.000");
        context.getContentResolver().insert(EntriesContract.contentUri, gone);
        // The item has a guid but no pubdate, so any date stored for it comes from the service.
        String undatedItem = "<rss><channel><item><guid>a</guid><title>%s</title></item></channel></rss>";
        feed = String.format(undatedItem, "First").getBytes();
        refresh(feedUrl);
        // The index is 1 because the "gone" row holds position 0 in _id order.
        String firstDate = entries().get(1).getAsString("pubdate");
        // Waiting 5 ms makes a restamped date differ at millisecond precision, so the equality
        // check below would catch a new date.
        Thread.sleep(5);
        feed = String.format(undatedItem, "Second").getBytes();
        refresh(feedUrl, "REMOVE_ITEMS_NOT_IN_FEED");

        List<ContentValues> entries = entries();
        // One row remains: guid "a" was updated in place to the new title, and the "gone" row was
        // removed.
        assertEquals(1, entries.size());
        assertEquals("Second", entries.get(0).getAsString("title"));
        assertEquals(firstDate, entries.get(0).getAsString("pubdate"));
    }

    @Test
    public void failedRefreshesToastTheirCause() {
        // The .invalid top-level domain is reserved and never resolves, so the host lookup fails.
        refresh("http://nonexistent.invalid/feed");
        assertEquals(context.getString(R.string.unable_to_resolve_host), ShadowToast.getTextOfLatestToast());
        // The channel element is never closed, so the document is not well-formed XML.
        feed = "<rss><channel></rss>".getBytes();
        refresh(feedUrl);
        assertEquals(context.getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());
        refresh("no-scheme/feed.xml");
        assertEquals(context.getString(R.string.invalid_url_unable_to_process_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relativeLinksResolveAgainstXmlBase() {
        feed = ("<feed xml:base=\"http://site.example/news/feed.xml\">"
                + "<entry xml:base=\"a/\"><id>1</id><link href=\"x.html\"/></entry>"
                + "<entry xml:base=\"b/\"><id>2</id><link href=\"http://other.example/y.html\"/></entry></feed>").getBytes();
        refresh(feedUrl);

        assertEquals("http://site.example/news/a/x.html", entries().get(0).getAsString("link"));
        assertEquals("http://other.example/y.html", entries().get(1).getAsString("link"));

        feed = ("<feed xml:base=\"https://site.example\">"
                + "<entry xml:base=\"a/\"><id>3</id><link href=\"x.html\"/></entry>"
                + "<entry xml:base=\"b/\"><id>4</id><link href=\"https://other.example/y.html\"/>"
                + "<link rel=\"enclosure\" href=\"https://other.example/y.mp3\"/></entry></feed>").getBytes();
        refresh(feedUrl, "MEDIA_SUPPORT");

        assertEquals("https://site.example/a/x.html", entries().get(2).getAsString("link"));
        assertEquals("https://other.example/y.html", entries().get(3).getAsString("link"));
        assertEquals("https://other.example/y.mp3", entries().get(3).getAsString("media_link"));
    }

    /**
     * Each call makes a new service with create() and runs onHandleIntent directly on the test
     * thread, so the work is finished when this returns. The channel id is always 7.
     */
    private void refresh(String url, String... flags) {
        Intent intent = new Intent(context, RssService.class).putExtra("CHANNEL_ID", 7L).putExtra("URL", url);
        for (String flag : flags) {
            intent.putExtra(flag, true);
        }
        RssService service = Robolectric.buildService(RssService.class).create().get();
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void serve(String sampleFeed) throws IOException {
        // This is a relative path resolved against the working directory, so the tests must run
        // from the project root.
        feed = Files.readAllBytes(Paths.get("stubs/feeds", sampleFeed));
    }

    private List<ContentValues> entries() {
        List<ContentValues> entries = new ArrayList<>();
        // Ordering by _id returns rows in the order they got their ids, which the index-based
        // assertions rely on.
        try (Cursor cursor = context.getContentResolver().query(EntriesContract.contentUri, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ContentValues entry = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, entry);
                entries.add(entry);
            }
        }
        return entries;
    }
}
