/*
 * Fills the icon pack list each time the preference is clicked, and only then lets the list
 * preference open its chooser. Packs are found by querying activities for each action in
 * CustomIconUtils.ICON_INTENTS, and a system default choice is always placed first.
 */
package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.android.launcher3.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A [ListPreference] for selecting an icon pack.
 */
public class CustomIconPreference extends ListPreference {

    public CustomIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIconPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick() {
        // Populate with available icon packs.
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        // Keyed by package name, so a package matching several actions appears once, labelled by
        // its last match.
        Map<String, CharSequence> iconPacks = new HashMap<>();
        for (String action : CustomIconUtils.ICON_INTENTS) {
            Intent intent = new Intent(action);
            for (ResolveInfo res : pm.queryIntentActivities(intent, PackageManager.GET_META_DATA)) {
                iconPacks.put(res.activityInfo.packageName, res.loadLabel(pm));
            }
        }

        // Add system default option.
        CharSequence[] entries = new String[iconPacks.size() + 1];
        entries[0] = context.getResources().getString(R.string.icon_shape_system_default);
        String[] entryValues = new String[iconPacks.size() + 1];
        entryValues[0] = "";
        int index = 1;
        // Pack order after the default follows HashMap iteration, which is unspecified.
        for (Map.Entry<String, CharSequence> pack : iconPacks.entrySet()) {
            entries[index] = pack.getValue();
            entryValues[index] = pack.getKey();
            index++;
        }
        setEntries(entries);
        setEntryValues(entryValues);

        // Called last so the chooser opens with the entries just set.
        super.onClick();
    }
}
