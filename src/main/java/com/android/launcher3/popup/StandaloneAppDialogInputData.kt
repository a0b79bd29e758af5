/*
 * Carries a dialog's title and button texts as a Serializable value.
 */
package com.android.launcher3.popup

import java.io.Serializable

data class StandaloneAppDialogInputData(
    val title: String,
    val yesButtonDesc: String,
    val noButtonDesc: String,
) : Serializable
