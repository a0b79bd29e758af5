/*
 * Shared parts of the splash screens: the contract a splash view implements, holders for the views
 * of the two splash layouts, and listeners that move a splash toward its end. The host hands a
 * callback to setCallback. The next button, the close button and the progress animation reaching
 * 100 each invoke that callback with RESULT_CONTINUE. The buttons also push a click event first.
 * The clip listener makes the video loop, and the root listener takes taps without acting on them.
 */
package browserinternal

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.ui.splash.SplashDefaultView
import com.welrovan.android.homepagenews.ui.splash.SplashVariant1View
import com.welrovan.android.model.CustomAnalyticsEvent

/** A splash shown as a view; it reports how it ends through the callback (6514: go on). */
interface SplashScreenView {
    val variant: String
    /**
     * The host's callback; the splash calls it with a result code such as RESULT_CONTINUE once it
     * is done.
     */
    fun setCallback(call: (Int) -> Unit)
    val view: View
    fun onDestroy()
    fun onPause()
    fun onResume()

    companion object {
        const val RESULT_CONTINUE = 6514
    }
}

class WelcomeSplashDefaultBinding(
    @JvmField val root: View,
    @JvmField val bar: ProgressBar,
    @JvmField val clOptions: ConstraintLayout,
    @JvmField val clVideo: ConstraintLayout,
    @JvmField val headingText: AppCompatTextView,
    @JvmField val closeButton: AppCompatImageView,
    @JvmField val msgText: AppCompatTextView,
    @JvmField val nextButton: AppCompatButton,
    @JvmField val privacyTermsText: AppCompatTextView,
    @JvmField val video: VideoView,
    @JvmField val videoPreview: AppCompatImageView,
)

class WelcomeScreenVariant1Binding(
    @JvmField val root: View,
    @JvmField val appIcon: AppCompatImageView,
    @JvmField val loadingNew: AppCompatTextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val loadingText: AppCompatTextView,
)

class SplashNextClickListener(private val splash: SplashDefaultView) : View.OnClickListener {
    override fun onClick(v: View) {
        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent("w2l_click"))
        // The callback is nullable: a tap before setCallback still pushes the event but ends
        // nothing.
        splash.callback?.invoke(SplashScreenView.RESULT_CONTINUE)
    }
}

class SplashCloseClickListener(private val splash: SplashDefaultView) : View.OnClickListener {
    override fun onClick(v: View) {
        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent("w2l_close_click"))
        splash.callback?.invoke(SplashScreenView.RESULT_CONTINUE)
    }
}

/** The onboarding clip repeats while the splash is shown. */
object SplashVideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}

/** Moves the progress bar with the animation; at its end the splash is done. */
class SplashProgressUpdateListener(private val splash: SplashVariant1View, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the captured animator rather than the passed animation, and casts to Int, so the
        // animator must animate integer values.
        val value = animator.animatedValue as Int
        splash.binding.progressBar.progress = value
        // 100 is treated as the end of the bar's range; every update whose value reaches it
        // invokes the callback.
        if (value >= 100) splash.callback?.invoke(SplashScreenView.RESULT_CONTINUE)
    }
}

/** Keeps taps on the splash from reaching the views behind it. */
object SplashRootClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
