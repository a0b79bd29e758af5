package com.welrovan.android.sidebar

import android.view.View

/** The sidebar's content, driven by the lifecycle of the activity that hosts it. */
interface SidebarView {
    fun setSidebarHost(sidebarHost: SidebarHost)
    fun getView(): View
    fun onActivityResume()
    fun onActivityPause()
    fun onActivityStop()
    fun onActivityDestroy()
}
