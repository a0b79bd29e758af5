/*
 * Adds to the parent app filter a check that hides apps listed in the hidden-app set from the
 * launcher preferences.
 */
package com.google.android.apps.nexuslauncher;

import android.content.ComponentName;
import android.content.Context;
import android.os.UserHandle;

import ch.android.launcher.LawnchairAppFilter;

import com.android.launcher3.Utilities;
import com.android.launcher3.util.ComponentKey;

public class CustomAppFilter extends LawnchairAppFilter {

    public final Context mContext;

    public CustomAppFilter(Context context) {
        super(context);

        mContext = context;
    }

    @Override
    public boolean shouldShowApp(ComponentName app, UserHandle user) {
        if (!super.shouldShowApp(app, user)) {
            return false;
        }

        // The set holds ComponentKey strings, so a match needs both component and user; with a
        // null user this check is skipped and the parent's verdict stands.
        if (user != null && Utilities.getLawnchairPrefs(mContext).getHiddenAppSet().contains(new ComponentKey(app, user).toString())) {
            return false;
        }

        return true;
    }
}
