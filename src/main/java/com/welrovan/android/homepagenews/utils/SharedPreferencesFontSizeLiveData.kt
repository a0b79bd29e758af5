/*
 * Exposes the stored font scale factor as observable data under a fixed key, falling back to 1.0
 * when nothing is stored.
 */
package com.welrovan.android.homepagenews.utils

import android.content.SharedPreferences

class SharedPreferencesFontSizeLiveData(
    private val sharedPreferences: SharedPreferences
) : SharedPreferencesLiveData<Float>(sharedPreferences, "key_default_font_factor") {

    override fun getValueFromPreferences(key: String) =
        sharedPreferences.getFloat(key, 1.0f)
}
