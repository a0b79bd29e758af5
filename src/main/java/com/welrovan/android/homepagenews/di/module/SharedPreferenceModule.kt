/*
 * Dagger bindings around the platform default SharedPreferences: one provider fetches it for the
 * Context, and the other two wrap it in SharedPreferenceUtil and
 * SharedPreferencesFontSizeLiveData. Being unscoped, each injection creates a new wrapper around
 * those preferences.
 */
package com.welrovan.android.homepagenews.di.module

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData
import dagger.Module
import dagger.Provides

@Module
class SharedPreferenceModule {

    @Provides
    fun getSharedPreferencesUserLiveData(preferences: SharedPreferences): SharedPreferencesFontSizeLiveData {
        return SharedPreferencesFontSizeLiveData(preferences)
    }

    /**
     * getDefaultSharedPreferences returns the app's default preferences file, the one androidx
     * preference screens read and write.
     */
    @Provides
    fun preferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    fun sharedPreferenceUtil(preferences: SharedPreferences): SharedPreferenceUtil {
        return SharedPreferenceUtil(preferences)
    }

}
