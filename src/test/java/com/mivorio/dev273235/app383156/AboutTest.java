/*
 * Robolectric tests that pick the about entries from MainActivity's options menu and check the
 * dialog's texts, the about screen, and the browser intents that their links start.
 */
package com.mivorio.dev273235.app383156;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static final String DEVELOPER_PAGE = "http://www.developer.example/profile";

    /**
     * Builds a fresh MainActivity, runs the options item with that id, then idles the main looper
     * so work posted by the handler, such as showing a dialog, has happened before any assertion.
     */
    private static Activity chooseFromMenu(int itemId) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsTheAboutDialogWhoseLogoOpensTheDeveloperPage() {
        Activity main = chooseFromMenu(R.id.about_dialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("About RSS Reader", shadowOf(dialog).getTitle().toString());
        // The labels are looked up from the dialog's root view, reached through one known child.
        android.view.View about = dialog.findViewById(R.id.about_mivorio).getRootView();
        assertEquals("Version 4.6.1", text(about, R.id.app_version));
        assertEquals("Build 4.6.1/334", text(about, R.id.build_version));
        assertEquals("Copyright © 2016", text(about, R.id.copyright));
        assertEquals("Developed by Example Studio", text(about, R.id.app_developer));

        about.findViewById(R.id.mivorio_logo).performClick();
        // Robolectric records started activities instead of launching them, so the logo's browser
        // intent is read back here.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(DEVELOPER_PAGE, browser.getDataString());
    }

    @Test
    public void menuOpensTheAboutScreenWhoseLinksOpenInTheBrowser() {
        Intent aboutIntent = shadowOf(chooseFromMenu(R.id.about_screen)).getNextStartedActivity();
        assertEquals(About38380.class.getName(), aboutIntent.getComponent().getClassName());
        // The about screen is built by hand from the recorded intent so its own links can be
        // tested.
        Activity about = Robolectric.buildActivity(About38380.class, aboutIntent).setup().get();

        about.findViewById(R.id.developer_link).performClick();
        assertEquals(DEVELOPER_PAGE, shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.feed_link).performClick();
        // The feed link must open the URL held in the feed_url string resource.
        assertEquals(about.getString(R.string.feed_url), shadowOf(about).getNextStartedActivity().getDataString());
    }
}
