/*
 * A full-screen welcome activity that plays a looping intro video, shows privacy and terms links
 * when remote config supplies URLs, and logs analytics on open, leave and button taps. Both button
 * listeners finish the activity, but CloseClickListener first sets closeClicked, and onDestroy
 * passes the negation of that flag to completeOnboarding when remote config enables it. The
 * "source" extra written by start becomes launchSource, which onDestroy checks to decide whether
 * AppSettings is disabled. Video playback follows the lifecycle: it starts in onResume, pauses in
 * onPause and stops in onDestroy.
 */
package com.welrovan.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import browserinternal.AppSettings
import browserinternal.EventTracker
import com.welrovan.android.model.CustomAnalyticsEvent as TrackedEvent

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.concurrent.atomic.AtomicBoolean

class WelcomeSplashScreen : BaseSplashScreen() {

    private var mHandler: Handler? = null

    /**
     * This stays 0 when the remote value is missing or is not a valid integer, because the parse
     * exception is swallowed.
     */
    private var splashUiOption = 0

    /**
     * CloseClickListener sets this flag before finishing, and onDestroy reads it to tell a close
     * tap apart from any other exit.
     */
    internal val closeClicked = AtomicBoolean(false)

    /**
     * This is null when the launching intent carried no source extra.
     */
    private var launchSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mHandler = Handler()

        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Remove notification bar
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // This call must come after requestWindowFeature, which throws once content has been
        // added.
        setContentView(R.layout.activity_splash_screen)

        if (intent != null) {
            launchSource = intent.getStringExtra("source")
        }

        try {
            splashUiOption = FirebaseRemoteConfig.getInstance().getString("splashscreen_ui_option").toInt()
        } catch (e: Exception) {
            // ignore
        }

        findViewById<AppCompatButton>(R.id.nextBtn).setOnClickListener(NextClickListener(this))
        findViewById<AppCompatImageView>(R.id.iv_close_splash_screen).setOnClickListener(CloseClickListener(this))

        val preview: ImageView = findViewById(R.id.videoPreview)

        // The shared listener makes the video loop as soon as it is prepared.
        findViewById<VideoView>(R.id.video).setOnPreparedListener(LoopingPreparedListener.listener)
        // The static preview image covers the video until the first frame renders.
        findViewById<VideoView>(R.id.video).setOnInfoListener(PreviewHideListener(preview))

        findViewById<VideoView>(R.id.video).setVideoURI(Uri.parse("android.resource://" + packageName + "/2131821035"))

        // Privacy policy and Terms of Service
        try {
            // Any exception in this block leaves the text view in its layout state.
            val privacyPolicyUrl = FirebaseRemoteConfig.getInstance().getString("privacy_policy_url")
            val termsOfServiceUrl = FirebaseRemoteConfig.getInstance().getString("terms_of_service_url")

            // The text appears when either URL is set, and an unset URL is still formatted into
            // its link.
            if (privacyPolicyUrl.isNotEmpty() || termsOfServiceUrl.isNotEmpty()) {
                val text = findViewById<TextView>(R.id.privacy_terms_text)
                text.visibility = View.VISIBLE
                text.isClickable = true
                // LinkMovementMethod makes the anchors in the HTML text tappable.
                text.movementMethod = LinkMovementMethod.getInstance()

                val string = String.format("By continuing, you agree to be bound by the <a href='%s'>Privacy Policy</a> and <a href='%s'>Terms of Service</a>", privacyPolicyUrl, termsOfServiceUrl)

                // The overload that takes flags exists only from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    text.text = Html.fromHtml(string)
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        EventTracker.track(TrackedEvent.Factory.create("welcome_screen_open"))
    }

    override fun onResume() {
        super.onResume()

        findViewById<VideoView>(R.id.video).start()
    }

    override fun onPause() {
        super.onPause()

        findViewById<VideoView>(R.id.video).pause()
    }

    override fun onDestroy() {
        // Passes on whether the screen was left without tapping the close button
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_chooser_after_installation_conditional")) {
            // For example, this passes false after a close tap, and true after Next, the back key
            // or any other destroy.
            completeOnboarding(!closeClicked.get())
        }

        findViewById<VideoView>(R.id.video).stopPlayback()

        super.onDestroy()

        // Any source other than that exact string, including a missing one, disables AppSettings,
        // and this runs after super.onDestroy.
        if (launchSource == null || launchSource != "##Launcher") {
            AppSettings.setEnabled(App.getContext(), false)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // This fires when the user leaves by choice, such as pressing Home; launchSource may be
        // null here.
        EventTracker.track(TrackedEvent.Factory.create("onboarding_interrupt").withParam("strvalue", launchSource))
    }

    // region Starter
    companion object Starter {

        /**
         * Launches the screen from the given activity and stores source as the "source" extra,
         * which onCreate reads into launchSource.
         */
        @JvmStatic
        fun start(activity: Activity, source: String?) {
            val intent = Intent(activity, WelcomeSplashScreen::class.java)
            intent.putExtra("source", source)
            activity.startActivity(intent)
        }

    }
    // endregion
}
