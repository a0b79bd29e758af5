package com.android.launcher3.util

/** Hears the answer to the "standalone app or home screen" chooser. */
interface StandaloneAppListener {
    fun onDialogDismiss()
    fun onYesBtnClick()
    fun onNoBtnClick()
}
