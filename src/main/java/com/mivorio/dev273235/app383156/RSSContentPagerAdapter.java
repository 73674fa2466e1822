/*
 * Builds one RSSContentFragment per cursor row for a pager. It reads the row's title, link and
 * publication date, takes the body from RSSClassicContentActivity.getEntryContent, and passes the
 * activity's display options along.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RSSContentPagerAdapter extends CursorFragmentPagerAdapter {
	public RSSContentPagerAdapter(final RSSClassicContentActivity activity, final Context context, final FragmentManager fm, final Cursor c) {
		super(context, fm, c);
		this.activity = activity;
	}

	final RSSClassicContentActivity activity;

	@Override
	public final Fragment getItem(final Cursor c) {
		final String title = c.getString(c.getColumnIndexOrThrow("title"));
		final String url = c.getString(c.getColumnIndexOrThrow("link"));

		final String content = RSSClassicContentActivity.getEntryContent(c);

		// The date stays empty when pubdate is null, empty or fails to parse; otherwise it is
		// shown relative to the current time.
		String date = "";
		String pubDate = c.getString(c.getColumnIndexOrThrow("pubdate"));
		if ((pubDate != null) && !pubDate.equals("")) {
			final Date parsedDate = DateUtils.parseDate(pubDate);
			final Date now = new Date();
			if (parsedDate != null) {
				date = DateUtils.formatRelativeDate(parsedDate, now);
			} else {
				date = "";
			}
		}

		return RSSContentFragment.newInstance(title, url, content, date, this.activity.displayOptions);
	}
}
