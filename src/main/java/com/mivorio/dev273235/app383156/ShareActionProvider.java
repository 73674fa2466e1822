/*
 * Builds the share sub-menu from the activities that accept the share intent. setShareIntent
 * stores the intent in the ShareIntentBuilder kept under historyFileName, and onPrepareSubMenu
 * reads that same builder back.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share item's sub-menu: one item for each activity that takes the share intent.
 */
final class ShareActionProvider extends ActionProvider {
	final Context context;
	/**
	 * Changing this after setShareIntent points lookups at another builder, which has no intent
	 * and so gives an empty sub-menu.
	 */
	String historyFileName = "share_history.xml";
	ShareCondition shareCondition;
	final VisibilityCheck visibilityCheck = new ShareVisibilityListener(this);

	ShareActionProvider(final Context context) {
		super(context);
		this.context = context;
	}

	final void setShareIntent(final Intent intent) {
		ShareIntentBuilder.create(this.context, this.historyFileName).intent = intent;
	}

	@Override
	public final View onCreateActionView() {
		return null;
	}

	@Override
	public final boolean hasSubMenu() {
		return true;
	}

	@Override
	public final void onPrepareSubMenu(final SubMenu subMenu) {
		// Cleared first so each opening rebuilds the list instead of adding to it.
		subMenu.clear();
		final PackageManager packageManager = this.context.getPackageManager();
		final List<ResolveInfo> activities = ShareIntentBuilder.create(this.context, this.historyFileName).activities();
		// Each item's id and order are the activity's index, the same index
		// ShareIntentBuilder.forItem takes.
		for (int i = 0; i < activities.size(); i++) {
			subMenu.add(0, i, i, activities.get(i).loadLabel(packageManager))
					.setIcon(activities.get(i).loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareItemClickListener(this));
		}
	}
}
