package com.welrovan.android.util

import java.util.Locale

object Utilities {

    /**
     * The English name of the device's country (for example "India"), or null when the locale
     * names no country.
     */
    @JvmStatic
    fun getCountryName(): String? =
        Locale.getDefault().getDisplayCountry(Locale.ENGLISH).takeIf { it.isNotEmpty() }
}
