package com.welrovan.android.hotwords.utils

/** A failed hot-words request (fetch or impression), with the reason in its message. */
class HotwordsException(message: String) : Exception(message)
