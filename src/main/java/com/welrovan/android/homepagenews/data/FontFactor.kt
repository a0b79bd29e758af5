/*
 * Font size multipliers: small shrinks to 0.85, large enlarges to 1.3.
 */
package com.welrovan.android.homepagenews.data

enum class FontFactor(val value: Float) {
    SMALL(0.85f), MEDIUM(1f), LARGE(1.3f)
}
