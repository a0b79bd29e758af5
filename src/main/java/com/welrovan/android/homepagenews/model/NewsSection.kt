/*
 * Settings for one home news section; @Keep protects it from code shrinking.
 */
package com.welrovan.android.homepagenews.model

import androidx.annotation.Keep

@Keep
data class NewsSection(

    val enable: Boolean,

    val position: Int,

    val content: Int,

    val title: String,

    val style: String

)
