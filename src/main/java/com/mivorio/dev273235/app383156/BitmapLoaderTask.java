/*
 * Loads a thumbnail bitmap off the UI thread from a content URI, reading it through the adapter's
 * content resolver. Back on the UI thread, it caches the result in RSSEntryAdapter.bitmapCache
 * under the URI string and shows it in the target ImageView. The view is held weakly and is
 * updated only if its tag still points at this task, because RSSEntryAdapter.bindView tags the
 * view with the task it starts.
 */
package com.mivorio.dev273235.app383156;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class BitmapLoaderTask extends AsyncTask {
	 private final WeakReference<ImageView> imageViewRef;
	 private Uri uri;

	final RSSEntryAdapter adapter;

	public BitmapLoaderTask(final RSSEntryAdapter rssEntryAdapter, final ImageView imageView) {
		super();
		this.adapter = rssEntryAdapter;
		this.imageViewRef = new WeakReference<>(imageView);
	}

	private Bitmap loadBitmap(final Uri... params) {
		this.uri = params[0];
		InputStream is = null;
		BufferedInputStream bis = null;
		Bitmap bm = null;
		try {
			is = this.adapter.context.getContentResolver().openInputStream(this.uri);
			bis = new BufferedInputStream(is, 4096);
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
		} catch (final Exception ex) {}
		return bm;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		return loadBitmap((Uri) params[0]);
	}

	@Override
	protected final void onPostExecute(final Object bitmap) {
		if ((bitmap != null) && (bitmap instanceof Bitmap)) {
			RSSEntryAdapter.bitmapCache.put(this.uri.toString(), new SoftReference(bitmap));
		}

		if (this.imageViewRef != null) {
			final ImageView imageView = this.imageViewRef.get();
			if (imageView != null) {
				// A recycled row may have been rebound to another entry in the meantime; this
				// check stops a stale result from overwriting it.
				if (this == imageView.getTag()) {
					if ((bitmap != null) && (bitmap instanceof Bitmap)) {
						imageView.setImageBitmap((Bitmap) bitmap);
					} else {
						imageView.setImageResource(R.drawable.rss_feed_default);
					}
					// Clearing the tag marks the view as no longer waiting for a loader.
					imageView.setTag(null);
				}
			}
		}
	}
}
