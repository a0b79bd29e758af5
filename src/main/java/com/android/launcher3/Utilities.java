package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public final class Utilities {
    private Utilities() {
    }

    /** Opens [url] in a Chrome custom tab, or in any browser when no custom-tab browser is there. */
    public static void openURLinChromeCustomTab(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        try {
            new CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignored) {
                // No browser installed.
            }
        }
    }
}
