/*
 * Shows a sidebar intro over the launcher. A notch view is placed at the y offset passed in the
 * intent, and a snapshot of the launcher sidebar's thumbnail view becomes its icon. The text comes
 * from remote config. Tapping the background finishes the activity, and Slidr makes the window
 * slidable, with each slide step posted as a SidebarIntroSlideEvent. Every destroy posts a
 * SidebarIntroClosedEvent, so EventBus subscribers always learn the intro has closed.
 */
package com.welrovan.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import browserinternal.SidebarIntroClosedEvent
import browserinternal.SidebarIntroSlideEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrListener
import org.greenrobot.eventbus.EventBus

class SidebarIntroActivity : AppCompatActivity() {
    private var notchY: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lays content out from the top of the screen behind a transparent status bar, so the
        // notch margin counts from the screen's top edge.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_sidebar_intro)

        intent?.let {
            // If the extra is missing, the offset is 0 and the notch sits at the top.
            notchY = it.getIntExtra(EXTRA_Y_CORDINATE, 0)
        }

        val notchLayout = findViewById<RelativeLayout>(R.id.rlNotch)
        // The cast requires rlNotch's parent to be a ConstraintLayout; setMargins then takes
        // pixels.
        val layoutParams = notchLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, notchY, 0, 0)

        val launcher = Launcher.getLauncher(this)
        // Requires a Launcher reachable from this context; the !! throws otherwise.
        val thumbnailView = launcher!!.sidebar.thumbnailView
        val icon = findViewById<ImageView>(R.id.ivIcon)
        val w = thumbnailView.width
        val h = thumbnailView.height
        // Measures and lays out again at the view's current size with EXACTLY specs, so draw
        // renders it at w by h.
        thumbnailView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        thumbnailView.layout(0, 0, thumbnailView.measuredWidth, thumbnailView.measuredHeight)
        // createBitmap throws IllegalArgumentException if the thumbnail view has zero width or
        // height.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        thumbnailView.draw(canvas)
        icon.setImageBitmap(bitmap)

        val content = findViewById<TextView>(R.id.tvContent)
        content.text = FirebaseRemoteConfig.getInstance().getString("sidebar_intro_text")
        val parent = findViewById<ConstraintLayout>(R.id.clParent)
        parent.setOnClickListener { finish() }
        val panelConfig = SlidrConfig.Builder().listener(SlideCallback()).build()

        // Wrap the window content in a slidable panel
        Slidr.attach(this, panelConfig)
    }

    class SlideCallback : SlidrListener {
        override fun onSlideChange(opacity: Float) {
            // Turns opacity into a remaining percentage: opacity 1 gives 0, 0.25 gives 75.
            EventBus.getDefault().post(SidebarIntroSlideEvent(100f - opacity * 100))
        }

        override fun onSlideStateChanged(state: Int) {}

        override fun onSlideOpened() {}

        override fun onSlideClosed() = false
    }

    override fun onPause() {
        super.onPause()
        // Zero animations suppress the transition when the activity leaves the foreground.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Posted before super.onDestroy, whether the intro ended by a tap, a slide or the system.
        EventBus.getDefault().post(SidebarIntroClosedEvent())
        super.onDestroy()
    }

    companion object {
        /**
         * The value is read as a top margin in pixels.
         */
        const val EXTRA_Y_CORDINATE = "EXTRA_Y_CORD"
    }
}
