/*
 * On a menu item click, builds a share intent for that item's id from the provider's context and
 * history file name, starts it only when non-null, and always reports the click as handled.
 */
package com.mivorio.dev273235.app383156;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent shareIntent = ShareIntentBuilder.create(provider.context, provider.historyFileName).forItem(item.getItemId());
        if(shareIntent != null) {
            provider.context.startActivity(shareIntent);
        }
        return true;
    }
}
