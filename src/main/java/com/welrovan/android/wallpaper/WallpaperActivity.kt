/*
 * Shows a brief animation over the home-screen icon that launched it, switches to the next daily
 * wallpaper and then closes itself. onResume reads the icon's bounds from the launching intent.
 * Without those bounds, or without a launcher behind it, the activity finishes at once. With them,
 * it places the animating view over the icon and paints the new image straight onto the launcher's
 * root view. The system wallpaper is written on a shared single-thread executor, and the activity
 * finishes a second later. finish is overridden so the animating view is hidden before every
 * close.
 */
package com.welrovan.android.wallpaper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import browserinternal.Analytics
import browserinternal.AnalyticsEvent
import browserinternal.LauncherUtils

import com.android.launcher3.Launcher
import com.android.launcher3.util.DailyWallpaperUtils as WallpaperUtils
import com.welrovan.android.R

import java.io.FileInputStream
import java.util.concurrent.Executors

class WallpaperActivity : AppCompatActivity() {
    /**
     * Lazy, so the lookup runs only after setContentView in onCreate has inflated the layout.
     */
    private val animating_view by lazy { findViewById<RelativeLayout>(R.id.animating_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    override fun onStart() {
        // Zero animations before super.onStart let the activity appear without the default window
        // transition.
        overridePendingTransition(0, 0)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        val rect = intent.sourceBounds
        if (rect != null && Launcher.getLauncher(this) != null) {
            // Place the animating view over the icon that started this activity
            val params =
                animating_view.layoutParams as FrameLayout.LayoutParams
            val offset = LauncherUtils.dpToPx(3)
            // Lifts the view by the dp offset above the icon's top edge, with its left edge
            // aligned to the icon.
            params.topMargin = rect.top - offset
            params.leftMargin = rect.left
            params.width = rect.right - rect.left
            // Height copies width, so the view is square: icon bounds spanning x 100 to 244 give a
            // 144 by 144 view.
            params.height = params.width
            animating_view.layoutParams = params
            animating_view.minimumWidth = rect.bottom - rect.top

            val path = WallpaperUtils.getNextWallpaperBitmap(this)
            val launcherView: View = Launcher.getLauncher(this).findViewById(R.id.launcher)
            // The system wallpaper write runs off the main thread. The launcher background set
            // below shows the same file right away, so the visible change does not wait for the
            // write.
            executor.submit { WallpaperUtils.setWallpaperBitmap(this, FileInputStream(path)) }
            launcherView.background = Drawable.createFromPath(path)

            // Flags the launcher so it knows the wallpaper was switched from here.
            Launcher.getLauncher(this).wallpaperChanged = true
            // Finishing after 1000 ms gives the animation time to play over the icon.
            Handler().postDelayed({
                finish()
            }, 1000)

            Analytics.track(AnalyticsEvent.create("wallpaper_icon_click"))
        } else {
            finish()
        }
    }

    override fun finish() {
        animating_view.visibility = View.GONE
        super.finish()
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
