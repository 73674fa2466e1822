package com.mivorio.dev273235.app383156;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The share intent and the activities that take it, one builder for each history file name, so
 * that the provider and its item listeners share them.
 */
final class ShareIntentBuilder {
	/**
	 * One builder for each history file name, kept for the life of the process; entries are never
	 * removed.
	 */
	private static final HashMap<String, ShareIntentBuilder> builders = new HashMap<>();

	private Context context;
	Intent intent;

	static ShareIntentBuilder create(final Context context, final String historyFileName) {
		ShareIntentBuilder builder = builders.get(historyFileName);
		if (builder == null) {
			builder = new ShareIntentBuilder();
			builders.put(historyFileName, builder);
		}
		// Each call replaces the stored context, so the latest caller's context is used for later
		// package queries.
		builder.context = context;
		return builder;
	}

	final List<ResolveInfo> activities() {
		// A null intent gives an empty list without querying the package manager.
		return (this.intent == null) ? Collections.<ResolveInfo>emptyList()
				: this.context.getPackageManager().queryIntentActivities(this.intent, 0);
	}

	/**
	 * The share intent aimed at the activity with that index, or null when there is none.
	 */
	final Intent forItem(final int index) {
		// The activities are queried again, so the index refers to the list as it stands at this
		// call.
		final List<ResolveInfo> activities = activities();
		if ((index < 0) || (index >= activities.size())) {
			return null;
		}
		final ActivityInfo activity = activities.get(index).activityInfo;
		// A copy of the share intent with an explicit component, so only the chosen activity
		// receives it.
		return new Intent(this.intent).setComponent(new ComponentName(activity.packageName, activity.name));
	}
}
