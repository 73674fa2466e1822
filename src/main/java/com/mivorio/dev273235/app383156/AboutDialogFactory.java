package com.mivorio.dev273235.app383156;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

/**
 * Creates the about dialog
 */

final class AboutDialogFactory {

    /**
     * Returns the dialog created but not shown; the caller decides when to show it.
     */
    static AlertDialog createAboutDialog(Context context) {
        String title = context.getString(R.string.about_dialog_title,
            context.getString(R.string.app_name));

        // The themed wrapper is used both to inflate the view and to build the dialog, so the
        // AboutDialog style applies to both.
        Context wrappedContext = new ContextThemeWrapper(context, R.style.AboutDialog);

        // Inflated with no parent, since the dialog attaches the view through setView.
        View aboutView = View.inflate(wrappedContext, R.layout.about_dialog, null);

        // Display app version.
        TextView appVersion = (TextView) aboutView.findViewById(R.id.app_version);
        if (appVersion != null) {
            // Html.fromHtml lets the format string carry markup around the version name; an empty
            // name is shown if the package lookup failed.
            appVersion.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getAppVersionName(context))));
        }

        // Display developer info.
        TextView developedBy = (TextView) aboutView.findViewById(R.id.app_developer);
        if (developedBy != null) {
            // Without LinkMovementMethod the anchor in the formatted text would render but not
            // respond to taps.
            developedBy.setMovementMethod(LinkMovementMethod.getInstance());
            developedBy.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by,
                "<b><a href=\"http://www.developer.example/profile\">Example Studio</a></b>")));
            developedBy.setVisibility(View.VISIBLE);
        }

        // Display build info
        TextView buildVersion = (TextView) aboutView.findViewById(R.id.build_version);
        if (buildVersion != null) {
            buildVersion.setText(context.getString(R.string.about_dialog_build_version, "4.6.1/334"));
        }

        TextView copyright = (TextView) aboutView.findViewById(R.id.copyright);
        if(copyright != null) {
            copyright.setText(context.getString(R.string.about_dialog_copyright, "2016"));
        }
        // One listener instance is shared by the logo and the banner.
        View.OnClickListener mivorioLinkClickListener = new MivorioLinkClickListener(context);

        // Hide the separator of the message body.
        View separator = aboutView.findViewById(R.id.about_separator);
        if (separator != null) {
            separator.setVisibility(View.GONE);
        }
        TextView aboutMessage = (TextView) aboutView.findViewById(R.id.about_mivorio);
        if (aboutMessage != null) {
            aboutMessage.setMovementMethod(LinkMovementMethod.getInstance());
            aboutMessage.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://www.developer.example/profile\">Mivorio</a></b>")));
        }
        View mivorioLogo = aboutView.findViewById(R.id.mivorio_logo);
        if(mivorioLogo != null) {
        	mivorioLogo.setOnClickListener(mivorioLinkClickListener);
        }
        
        View mivorioBanner = aboutView.findViewById(R.id.mivorio_banner);
        if(mivorioBanner != null) {
        	mivorioBanner.setOnClickListener(mivorioLinkClickListener);
        }
        
        TextView customTextView = (TextView) aboutView.findViewById(R.id.custom_text);
        if(customTextView != null) {
        	customTextView.setVisibility(View.GONE);
        }
        
        boolean isAnalyticsEnabled = FeatureToggles.isEnabled();

        View analyticsNotice = aboutView.findViewById(R.id.analytics_notice);
        // The notice keeps the visibility the layout gives it only when analytics are enabled.
        if(analyticsNotice != null && !isAnalyticsEnabled) {
        	analyticsNotice.setVisibility(View.GONE);
        }
        
        // Now construct the dialog using the custom view
        return new AlertDialog.Builder(wrappedContext).setTitle(title).setView(
                aboutView).setPositiveButton(android.R.string.ok, null).setIcon(
                R.drawable.ic_launcher_icon).create();
    }

    /**
     * Reads versionName of this app's own package, and returns an empty string when the package
     * manager throws NameNotFoundException.
     */
    private static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
