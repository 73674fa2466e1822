/*
 * Builds one page from its arguments. With OPEN_LINK_IN_APP it loads the entry URL. Otherwise it
 * renders an HTML heading, a small date line and the content, using the URL as base so relative
 * links resolve. The web view client calls back to show and hide the progress view.
 */
package com.mivorio.dev273235.app383156;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One entry in a web view: its title, date and content, or its link loaded when the display
 * options say OPEN_LINK_IN_APP. A progress indicator shows while a page loads.
 */
public final class RSSContentFragment extends Fragment {
	boolean loading = false;
	private View progress;

	static RSSContentFragment newInstance(final String title, final String url, final String content, final String date,
			final ItemClickAction displayOptions) {
		final Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		args.putString("content", content);
		args.putString("date", date);
		args.putSerializable("displayOptions", displayOptions);
		final RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.content_page, container, false);
		this.progress = view.findViewById(R.id.progress);
		final ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.webview);
		webView.setWebViewClient(new RSSContentWebViewClient(this));
		final Bundle args = getArguments();
		// Compared by reference, so only the OPEN_LINK_IN_APP constant loads the link; a missing
		// option renders the content.
		if (args.getSerializable("displayOptions") == ItemClickAction.OPEN_LINK_IN_APP) {
			webView.loadUrl(args.getString("url"));
		} else {
			// Title, date and content are inserted as they are, so HTML in them renders as markup.
			webView.loadDataWithBaseURL(args.getString("url"), "<h3>" + args.getString("title") + "</h3><p><small>"
					+ args.getString("date") + "</small></p>" + args.getString("content"), "text/html", "utf-8", null);
		}
		return view;
	}

	/**
	 * Needs onCreateView to have run, since that is where the progress view is found.
	 */
	final void onPageLoadStarted() {
		this.progress.setVisibility(View.VISIBLE);
	}

	final void onPageLoadFinished() {
		this.progress.setVisibility(View.GONE);
	}
}
