package com.android.hotwords.sdk

/**
 * One popular search word from the hot-words server: the word, the partner type tag it was served
 * under, the URL a click opens and the URL that counts its impression.
 */
data class Hotword(
    val keyword: String,
    val typeTag: String?,
    val redirectUrl: String,
    val impressionUrl: String? = null,
)
