/*
 * Seeds the content provider with one channel and two entries a day apart, launches MainActivity,
 * and checks that the list shows both entries with the newer first and that the activity asked for
 * RssService to refresh that channel. The rows are inserted before the activity is built, so the
 * test expects the list to show what the provider held at startup.
 */
package com.mivorio.dev273235.app383156;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheFeedScreenOfTheFeedSetting() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues channel = new ContentValues();
        // The test relies on the activity matching its channel by this url, so the channel id
        // checked at the end is the id of this row.
        channel.put("url", RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        long channelId = ContentUris.parseId(resolver.insert(ChannelsContract.contentUri, channel));
        for (String title : new String[] {"Older", "Newer"}) {
            ContentValues entry = new ContentValues();
            entry.put("channel_id", channelId);
            entry.put("title", title);
            // "Newer" is inserted second but dated one day later, so it appears at position 0 only
            // if the list is ordered newest first rather than by insertion.
            entry.put("pubdate", title.equals("Older") ? "2016-05-01 08:00:00.000" : "2016-05-02 08:00:00.000");
            resolver.insert(EntriesContract.contentUri, entry);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("Newer", ((TextView) list.getChildAt(0).findViewById(R.id.entry_title)).getText().toString());
        // The started service is only recorded by Robolectric and never run, so this pops the
        // first recorded start intent.
        Intent refresh = shadowOf(activity).getNextStartedService();
        assertEquals(RssService.class.getName(), refresh.getComponent().getClassName());
        assertEquals(channelId, refresh.getLongExtra("CHANNEL_ID", -1));
    }
}
