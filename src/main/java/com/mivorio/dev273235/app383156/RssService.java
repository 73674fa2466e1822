package com.mivorio.dev273235.app383156;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.a.a.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Runs one feed refresh per intent on the IntentService worker thread, downloads the feed, parses
 * it into the content provider and broadcasts start and finish.
 */
public class RssService extends IntentService {

    private FeedParserRegistry parserRegistry = new FeedParserRegistry();

    private long channelId = -1L;
    private String feedUrl = "";
    private Handler toastHandler = null;
    private FeedEntry feedStore = null;

    private static int serviceCount = 0;

    /**
     * Toasts are posted to the handler made in onCreate so they run on that thread; the service
     * holds the handler, so it is not collected while the service lives.
     */
    final private void showMessage(String message) {
        if (toastHandler != null) {
            toastHandler.post(new ToastRunnable(this, message));
        }
    }

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public RssService() {
        super("RssService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so the handler belongs to the thread that created the service
        // rather than the worker thread that runs onHandleIntent.
        toastHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        // make sure any running parser stops
        if(currentParser != null) {
            // currentParser is static, so this stops whichever parser was last started.
            currentParser.a();
            currentParser = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        // Reset per intent so a missing URL extra never reuses the previous intent's URL;
        // channelId is not reset and keeps its last value.
        feedUrl = "";
        if(extras != null) {
            channelId = extras.getLong("CHANNEL_ID");
            feedUrl = extras.getString("URL");
            boolean mediaSupport = extras.getBoolean("MEDIA_SUPPORT");
            boolean flickrActivity = extras.getBoolean("FLICKR_ACTIVITY", false);
            boolean youTubeFeed = extras.getBoolean("YOU_TUBE_FEED", false);
            // YouTube feeds are parsed without media support
            if(youTubeFeed)
                mediaSupport = false;

            // announce that a feed refresh is starting
            Intent messageIntent =
                    new Intent();
            messageIntent.setAction("com.mivorio.dev273235.app383156" +
                    ".intent.action.FEED_STARTING");
            messageIntent.addCategory(Intent.CATEGORY_DEFAULT);
            messageIntent.putExtra("URL", feedUrl);
            messageIntent.putExtra("STARTING", true);
            sendBroadcast(messageIntent);

            // keep track of the number of service instances
            ++serviceCount;

            // get the current date-time for all items to get
            // the same last update date so we can distinguish
            // current view items from old ones
            String strDateBeforeRefresh = DateUtils.getCurrentDate();

            // store so can clean up channel database with old items during view checks
            // Keyed by the channel id as a string, e.g. channel 42 stores under "42"; commit
            // writes synchronously before parsing starts.
            SharedPreferences feedDataPrefs = getSharedPreferences("com.mivorio.dev273235.app383156.RssRefreshDates",
                    MODE_PRIVATE);
            if(feedDataPrefs != null) {
                String key = String.valueOf(channelId);
                SharedPreferences.Editor feedDataEdit = feedDataPrefs.edit();
                if(feedDataEdit != null) {
                    feedDataEdit.putString(key, strDateBeforeRefresh);
                    feedDataEdit.commit();
                }
            }

            if(flickrActivity) {
                feedStore = new FeedEntry(getContentResolver(),
                        channelId, true, false);
                // The Flickr path sends a bare package-name user agent, while the other path sends
                // a Mozilla-style one.
                System.setProperty("httpclient.useragent",
                        "com.mivorio.dev273235.app383156");

                HttpClient client = new DefaultHttpClient();
                HttpParams params = client.getParams();
                try {
                    // Perform a GET request
                    HttpGet get = new HttpGet(feedUrl);

                    // Execute the request
                    HttpResponse response;

                    // 10000 ms socket read timeout; redirects are turned off, so a redirecting URL
                    // produces no parsed items.
                    params.setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
                    HttpClientParams.setRedirecting(params, false);

                    response = client.execute(get);

                    // Get the response entity
                    HttpEntity httpEntity = response.getEntity();

                    // get content
                    InputStream inputStream = httpEntity.getContent();

                    // check if gzipped then inflate it
                    Header contentEncoding = response
                            .getFirstHeader("Content-Encoding");
                    // Only an exact "gzip" value, in any letter case, is inflated; other encodings
                    // are passed through raw.
                    if (contentEncoding != null
                            && contentEncoding.getValue()
                            .equalsIgnoreCase("gzip")) {
                        inputStream = inflate(inputStream);
                    }

                    PushbackInputStream is = null;
                    try {
                        is = new PushbackInputStream(inputStream, 1024);

                        ArrayList<com.a.a.a.b> parsers = new ArrayList<>();
                        // The Flickr path always registers only the RSS parser, with media support
                        // on.
                        parserRegistry.register(parsers,
                                new RssFeedParser(true),
                                true, false, false);
                        com.a.a.a.b[] arrayParsers =
                                parsers.toArray(new com.a.a.a.b[parsers.size()]);

                        // remember we are parsing and run the new parser
                        (currentParser = new a_2(arrayParsers)).a(is, feedStore);

                    } catch (com.a.a.d e) {
                        showMessage(getString(R.string.error_parsing_xml));
                    } catch (Exception e) {
                        // other errors end this refresh without a message
                    } finally { // make sure to close streams
                        // Closing the pushback stream also closes the stream it wraps; the second
                        // close is on the already-closed stream.
                        if (is != null) {
                            is.close();
                            is = null;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                            inputStream = null;
                        }
                    }

                } catch (UnknownHostException e) {
                    showMessage(getString(R.string.unable_to_resolve_host));
                } catch (IOException e) {
                    showMessage(e.getMessage());
                } catch (IllegalArgumentException e) {
                    showMessage(e.getMessage());
                } catch (IllegalStateException e) {
                    showMessage(getString(R.string.invalid_url_unable_to_process_data));
                }
            } else {
                // Pinterest detection is a plain substring test on the URL, not a host check.
                boolean isPinterest = feedUrl != null && !feedUrl.equals("")
                        && feedUrl.contains("www.pinterest.com");
                feedStore = new FeedEntry(getContentResolver(),
                        channelId, mediaSupport || youTubeFeed, isPinterest);
                System.setProperty("httpclient.useragent",
                        "Mozilla/5.0 (com.mivorio.dev273235.app383156)");

                HttpClient client = new DefaultHttpClient();
                HttpParams params = client.getParams();
                try {
                    // Perform a GET request
                    HttpGet get = new HttpGet(feedUrl);

                    // Execute the request
                    HttpResponse response;

                    params.setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
                    params.setParameter("http.useragent",
                            "Mozilla/5.0 (com.mivorio.dev273235.app383156)");
                    HttpClientParams.setRedirecting(params, false);

                    response = client.execute(get);

                    // Get the response entity
                    HttpEntity httpEntity = response.getEntity();

                    // get content
                    InputStream inputStream = httpEntity.getContent();

                    // check if gzipped then inflate it
                    Header contentEncoding = response
                            .getFirstHeader("Content-Encoding");
                    if (contentEncoding != null
                            && contentEncoding.getValue()
                            .equalsIgnoreCase("gzip")) {
                        inputStream = inflate(inputStream);
                    }

                    PushbackInputStream is = null;
                    try {
                        SkipFullInputStream feedInputStream = new SkipFullInputStream(inputStream);
                        is = new PushbackInputStream(feedInputStream, 1024);

                        // peek at the start of the document to find the feed format
                        byte[] header = new byte[1024];
                        // A single read may return fewer than 1024 bytes or -1; the unused tail of
                        // the buffer stays zero-filled, which is harmless to the contains checks.
                        int read = is.read(header);
                        // Decoded with the platform default charset; this is only used for tag
                        // sniffing.
                        String firstBytes = new String(header);
                        boolean isRdf = firstBytes.contains("<rdf:RDF");
                        boolean isAtom = firstBytes.contains("<feed");
                        boolean isRss = firstBytes.contains("<rss");
                        if (read > 0) {
                            // Pushes the peeked bytes back so the parser sees the document from
                            // its first byte; the buffer size 1024 matches the pushback capacity,
                            // so this cannot overflow.
                            is.unread(header, 0, read);
                        }
                        // unknown format: try both RSS and Atom
                        if (!isRdf && !isAtom && !isRss) {
                            isRss = true;
                            isAtom = true;
                        }

                        ArrayList<com.a.a.a.b> parsers = new ArrayList<>();
                        if (isRdf) {
                            parserRegistry.register(parsers, new RdfFeedParser(), mediaSupport,
                                    youTubeFeed, true);
                            parserRegistry.register(parsers, new RdfItemParser(), mediaSupport,
                                    youTubeFeed, true);
                        }
                        if (isRss) {
                            parserRegistry.register(parsers, new RssFeedParser(mediaSupport), mediaSupport,
                                    youTubeFeed, true);
                        }
                        if (isAtom) {
                            parserRegistry.register(parsers, new AtomFeedParser(), mediaSupport,
                                    youTubeFeed, true);
                        }
                        com.a.a.a.b[] arrayParsers = parsers.toArray(new com.a.a.a.b[parsers.size()]);

                        // remember we are parsing
                        a_2 feedParser = new a_2(arrayParsers);
                        currentParser = feedParser;

                        // run the new parser
                        feedParser.a(is, feedStore);
                    } catch (com.a.a.d e) {
                        showMessage(getString(R.string.error_parsing_xml));
                    } catch (Exception e) {
                        // other errors end this refresh without a message
                    } finally { // make sure to close streams
                        if (is != null) {
                            is.close();
                            is = null;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                            inputStream = null;
                        }
                    }

                } catch (UnknownHostException e) {
                    showMessage(getString(R.string.unable_to_resolve_host));
                } catch (IOException e) {
                    showMessage(e.getMessage());
                } catch (IllegalArgumentException e) {
                    showMessage(e.getMessage());
                } catch (IllegalStateException e) {
                    showMessage(getString(R.string.invalid_url_unable_to_process_data));
                }
            }

            // one less service being run
            --serviceCount;

            // remove items that are not included in the most recent feed when operating in
            // strict feed mode
            if(extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false)) {
                getContentResolver().delete(EntriesContract.contentUri,
                        "channel_id= ? AND last_update < ?", new String[] {
                                String.valueOf(channelId),
                                strDateBeforeRefresh
                        });
            }

            // With concurrent refreshes, only the one that brings the count to zero announces,
            // carrying its own URL.
            if(serviceCount == 0) {
                // announce that all feed refreshes have finished
                messageIntent =
                        new Intent();
                messageIntent.setAction("com.mivorio.dev273235.app383156" +
                        ".intent.action.FEED_PROCESSED");
                messageIntent.addCategory(Intent.CATEGORY_DEFAULT);
                messageIntent.putExtra("URL", feedUrl);
                messageIntent.putExtra("STARTING", false);
                sendBroadcast(messageIntent);
            }

            if(currentParser != null)
                currentParser = null;

        }
    }

    /**
     * Inflates a gzip body; where it is no gzip, the body is closed before the error is thrown.
     */
    private static InputStream inflate(InputStream inputStream) throws IOException {
        try {
            return new java.util.zip.GZIPInputStream(inputStream);
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }
    }

    /**
     * The parser currently running, kept so that onDestroy can stop it.
     */
    private static a_2 currentParser = null;
}
