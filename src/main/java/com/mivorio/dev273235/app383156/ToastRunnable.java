/*
 * Shows the stored message as a short toast, with the RssService as context, each time run is
 * called.
 */
package com.mivorio.dev273235.app383156;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	
	String message;
	final RssService service;
	
	public ToastRunnable(RssService rssService, String text) {
		this.service = rssService;
		this.message = text;
	}

	@Override
	public final void run() {
		Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
	}

}
