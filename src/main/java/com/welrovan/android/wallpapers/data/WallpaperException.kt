package com.welrovan.android.wallpapers.data

import model.ErrorType

/** A failed load, with the error screen it calls for. */
class WallpaperException(val type: ErrorType, cause: Throwable? = null) : Exception(type.name, cause)
