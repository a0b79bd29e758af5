/*
 * Shows a full-screen onboarding video with a privacy and terms notice, and closes with a result
 * code when the user taps next or close. onCreate inflates the layout, runs Dagger injection, then
 * wires the clicks, the looping video and the policy links. The lifecycle callbacks pause, resume
 * and stop that same video view. Both buttons log a different analytics event but set the same
 * result before finishing.
 */
package com.welrovan.android.homepagenews.ui.splash

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.BaseSplashScreen
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerWelcomeSplashScreenComponent
import com.welrovan.android.model.CustomAnalyticsEvent

import kotlinx.android.synthetic.main.activity_welcome_splash_screen.*

class WelcomeSplashScreen : BaseSplashScreen() {

    // Builds the Dagger component on top of the app-wide news component and injects into this
    // activity, on every onCreate.
    private fun inject() =
        DaggerWelcomeSplashScreenComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(this))
            .build()
            .injectWelcomeSplashScreen(this)

    private fun setupView() {
        // Next and close set the same result code, so only the analytics event name tells them
        // apart.
        nextBtn.setOnClickListener {
            setResult(6514)
            val wEvent = CustomAnalyticsEvent.Event.newEvent("w2l_click")
            CustomAnalyticsSdk.push(wEvent)
            finish()
        }

        iv_close_splash_screen.setOnClickListener {
            val wEvent = CustomAnalyticsEvent.Event.newEvent("w2l_close_click")
            CustomAnalyticsSdk.push(wEvent)
            setResult(6514)
            finish()
        }
        // Looping is switched on once the player is prepared, so the video starts over by itself
        // instead of stopping on its last frame.
        video.setOnPreparedListener { it.isLooping = true }
        // The preview image covers the video until the first frame renders. Returning true marks
        // that info event handled, and every other event is left unhandled.
        video.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoPreview.visibility = View.GONE
                return@setOnInfoListener true
            }
            return@setOnInfoListener false
        }
        video.setVideoURI(
            Uri.parse(
                "android.resource://".plus(packageName)
                    .plus("/")
                    .plus(R.raw.onboarding)
            )
        )
        setupPrivacyPolicy()
    }

    private fun setupPrivacyPolicy() {
        try {
            // Both URLs come from Remote Config, and the notice is shown if either one is set. Any
            // exception leaves the notice as the layout defines it.
            val privacyPolicyUrl = FirebaseRemoteConfig.getInstance().getString("privacy_policy_url")
            val termsOfServiceUrl = FirebaseRemoteConfig.getInstance().getString("terms_of_service_url")
            if (privacyPolicyUrl.isEmpty() && termsOfServiceUrl.isEmpty()) {
                return
            }

            val privacyTermsText = findViewById<TextView>(R.id.privacy_terms_text)
            privacyTermsText.visibility = View.VISIBLE
            privacyTermsText.isClickable = true
            // LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps.
            privacyTermsText.movementMethod = LinkMovementMethod.getInstance()
            val text = """By continuing, you agree to be bound by the <a href='$privacyPolicyUrl'>Privacy Policy</a> and <a href='$termsOfServiceUrl'>Terms of Service</a>"""

            privacyTermsText.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } catch (exception: Exception) {
            // do_nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before setupView touches the synthetic view references.
        setContentView(R.layout.activity_welcome_splash_screen)
        inject()
        setupView()
    }

    override fun onDestroy() {
        // Stops and releases the video player before the activity is torn down.
        video.stopPlayback()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        video.pause()
    }

    override fun onResume() {
        super.onResume()
        // Starting playback here restarts the video each time the screen returns to the
        // foreground, mirroring the pause in onPause.
        video.start()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, WelcomeSplashScreen::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and removes the
            // activities above it, instead of stacking a new copy.
            intent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
