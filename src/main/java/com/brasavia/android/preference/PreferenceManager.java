/*
 * Process-wide wrapper over the SharedPreferences file named search_pref, exposing typed getters
 * and setters; the key constants name values stored there. getInstance creates the single instance
 * on the first call, and each put method writes its change immediately.
 */
package com.brasavia.android.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class PreferenceManager {

    public static final String KEY_HISTORY = "search_history";
    public static final String KEY_SEARCH_ENGINE_INDEX = "search_engine_index";
    public static final String KEY_DEFAULT_SEARCH_ENGINE = "default_search_engine";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile PreferenceManager sInstance;
    private SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences("search_pref", Context.MODE_PRIVATE);
    }

    /**
     * Only the first context passed is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static PreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceManager.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceManager(context);
                }
            }
        }
        return sInstance;
    }

    public final void putStringSet(String key, Set<String> value) {
        // The set is copied so that the stored set is not the same object as the caller's set.
        Set<String> newValue = new HashSet<>(value);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putStringSet(key, newValue);
        // apply queues the write and commit then writes the same editor synchronously, so each put
        // method blocks until the file is saved.
        editor.apply();
        editor.commit();
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
    }

    public final Set<String> getStringSet(String key) {
        // A missing key yields an empty set, and the returned copy can be changed without touching
        // the stored value.
        Set<String> defaultSet = new HashSet<>();
        Set<String> result = mSharedPreferences.getStringSet(key, defaultSet);
        return new HashSet<>(result);
    }

    public final int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public final String getString(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public final boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

}
