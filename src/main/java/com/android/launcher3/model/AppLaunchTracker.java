/*
 * Keeps a most-recent-first list of flattened component names as one JSON array string in private
 * shared preferences. onStartApp moves the started component to the front and writes back at most
 * twenty names; getRecentLaunches turns the stored names back into keys for the current user. Both
 * public methods are synchronized, so a read and its rewrite never interleave.
 */
package com.android.launcher3.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.UserHandle;

import com.android.launcher3.util.ComponentKey;
import com.android.launcher3.util.MainThreadInitializedObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Remembers the apps started from the launcher, most recent first. */
public class AppLaunchTracker {
    public static final MainThreadInitializedObject<AppLaunchTracker> INSTANCE =
            new MainThreadInitializedObject<>(AppLaunchTracker::new);

    private static final String PREFS_NAME = "app_launch_tracker";
    private static final String KEY_LAUNCHES = "recent_launches";
    private static final int MAX_TRACKED = 20;

    private final SharedPreferences mPrefs;

    private AppLaunchTracker(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Records that [component] was started from [container]; only the current user's apps are kept. */
    public synchronized void onStartApp(ComponentName component, UserHandle user, String container) {
        // Launches from other profiles are dropped, since every key read back carries the current
        // user.
        if (!Process.myUserHandle().equals(user)) return;
        String flat = component.flattenToString();
        List<String> launches = read();
        // Removing before inserting keeps each component once: starting B with [A, B, C] stored
        // gives [B, A, C].
        launches.remove(flat);
        launches.add(0, flat);
        JSONArray array = new JSONArray();
        // Names past MAX_TRACKED fall off the end, and apply writes them in the background.
        for (int i = 0; i < launches.size() && i < MAX_TRACKED; i++) {
            array.put(launches.get(i));
        }
        mPrefs.edit().putString(KEY_LAUNCHES, array.toString()).apply();
    }

    /** The apps started most recently, newest first. */
    public synchronized List<ComponentKey> getRecentLaunches() {
        List<ComponentKey> keys = new ArrayList<>();
        for (String flat : read()) {
            ComponentName name = ComponentName.unflattenFromString(flat);
            // Names that no longer parse are skipped.
            if (name != null) keys.add(new ComponentKey(name, Process.myUserHandle()));
        }
        return keys;
    }

    private List<String> read() {
        List<String> launches = new ArrayList<>();
        try {
            // A missing entry reads as an empty array.
            JSONArray array = new JSONArray(mPrefs.getString(KEY_LAUNCHES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                launches.add(array.getString(i));
            }
        } catch (JSONException ignored) {
            // A damaged list starts over.
        }
        return launches;
    }
}
