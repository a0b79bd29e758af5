/*
 * Holds font-scaling defaults: a preference key, a neutral factor of 1.0, and text percentages
 * where 100 is the default and 85 the minimum.
 */
package com.welrovan.android.homepagenews.utils

object FontConstants {
    const val KEY_DEFAULT_FONT_FACTOR = "key_default_font_factor"
    const val DEFAULT_FONT_FACTOR_VALUE = 1.0f
    const val DEFAULT_TEXT_PERCENTAGE = 100.0f
    const val MIN_TEXT_PERCENTAGE = 85f
}
