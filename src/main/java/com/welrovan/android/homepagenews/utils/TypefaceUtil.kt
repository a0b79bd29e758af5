/*
 * Loads font files from the app assets by numeric style code and keeps each loaded Typeface in a
 * shared cache, so later requests for the same code reuse it. Callers use the companion
 * getTypeface, which forwards to the single instance. The code is mapped to a file name, and a
 * failed load is logged and returns null without caching anything.
 */
package com.welrovan.android.homepagenews.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log

import java.util.HashMap

class TypefaceUtil private constructor() {

    companion object {
        private const val TAG = "##TypefaceUtil##"

        private val sInstance: TypefaceUtil = TypefaceUtil()

        /**
         * Assigned by the instance init block; building sInstance eagerly in the companion makes
         * that happen before getTypeface can read it.
         */
        private lateinit var mCache: MutableMap<Int, Typeface>

        fun getTypeface(context: Context, typeFaceType: Int): Typeface? =
            sInstance.get(context, typeFaceType)
    }

    init {
        mCache = HashMap()
    }

    enum class Type(val value: Int) {
        SF_REGULAR(0),
        SF_MEDIUM(1),
        SF_LIGHT(2),
        SF_BOLD(3),
        SF_SEMI_BOLD(4)
    }

    private fun get(context: Context, typeFaceType: Int): Typeface? {
        if (!mCache.containsKey(typeFaceType)) {
            try {
                val typeface = Typeface.createFromAsset(context.assets, getAssetPath(typeFaceType))
                mCache.put(typeFaceType, typeface)
            } catch (e: Exception) {
                Log.e(TAG, "Could not get typeface '" + typeFaceType + "' because "
                        + e.message)
                return null
            }

        }

        return mCache[typeFaceType]
    }

    /**
     * Any code outside 0 to 4 falls back to the regular font file.
     */
    private fun getAssetPath(typeFaceType: Int): String {
        var typeFacePath = "SFUIText-Regular.ttf"

        if (typeFaceType == Type.SF_REGULAR.value) {
            typeFacePath = "SFUIText-Regular.ttf"
        } else if (typeFaceType == Type.SF_MEDIUM.value) {
            typeFacePath = "SFUIText-Medium.ttf"
        } else if (typeFaceType == Type.SF_LIGHT.value) {
            typeFacePath = "SFUIText-Light.ttf"
        } else if (typeFaceType == Type.SF_BOLD.value) {
            typeFacePath = "SFUIText-Bold.ttf"
        } else if (typeFaceType == Type.SF_SEMI_BOLD.value) {
            typeFacePath = "SFUIText-Semibold.ttf"
        }

        return typeFacePath
    }

}
