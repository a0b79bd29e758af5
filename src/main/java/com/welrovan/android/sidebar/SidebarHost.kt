/*
 * The contract between the news sidebar and the screen that hosts it. A SidebarView receives its
 * host through setSidebarHost and then calls back through it to show or close itself, open search,
 * rating, about and introduction screens, change home-screen shortcuts and widgets, update badges
 * and reach the hosting activity. Shortcut removal hands over a Filter that judges each intent and
 * label, either of which may be null.
 */
package com.welrovan.android.sidebar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that holds the sidebar (the minus-one news page): the home activity, or the
 * standalone screen.
 */
interface SidebarHost {
    fun isDefaultHome(): Boolean
    fun isAppsDrawerOpen(): Boolean
    fun showSidebar()
    fun closeSidebar()
    fun isSidebarVisible(): Boolean
    fun updateBadge(drawerMenu: String, newCount: Int)
    fun openSearchScreen(searchSource: String, searchView: View, searchBarLayout: Drawable?)
    fun getSearchProvider(): String
    fun openInAppRatingPrompt()
    fun openAboutUsScreen()
    fun addCustomShortcut(intent: Intent?, label: String, icon: Bitmap, screenCode: Long, cellY: Int)
    fun removeCustomShortcut(filter: Filter)
    fun showIntroductionScreen()
    fun checkAndShowAppOpenAds()
    fun activity(): AppCompatActivity
    fun sendToService(event: MotionEvent)
    fun addWidget()
    fun removeWidget()
    fun isWidgetAddedInWorkSpace(): Boolean
    fun openRateUsDialog(source: String)

    /** Picks the shortcuts to remove. */
    fun interface Filter {
        fun matches(intent: Intent?, label: String?): Boolean
    }
}
