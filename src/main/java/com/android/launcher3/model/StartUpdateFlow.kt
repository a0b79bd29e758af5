package com.android.launcher3.model

/**
 * Pairs update info with the update type chosen for it.
 */
data class StartUpdateFlow(val appUpdateInfo: o7.a_2, val finalAppUpdateType: Int)
