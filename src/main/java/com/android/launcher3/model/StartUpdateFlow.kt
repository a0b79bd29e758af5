/*
 * Pairs a Play update info with the update type chosen for it.
 */
package com.android.launcher3.model

data class StartUpdateFlow(val appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo, val finalAppUpdateType: Int)
