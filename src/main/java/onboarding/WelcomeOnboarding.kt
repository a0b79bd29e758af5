package onboarding

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import browserinternal.SharedPreferenceUtils
import ch.android.launcher.LawnchairLauncher
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.android.launcher3.R
import com.welrovan.android.App
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsWidgetLoader
import com.welrovan.android.homepagenews.ui.splash.WelcomeOnBoardingScreen
import com.welrovan.android.model.CustomAnalyticsEvent
import config.RemoteConfig
import customtab.SnackbarHelper
import viewmodel.NewsViewModel
import java.util.TimerTask

const val ONBOARDING_PAGES = 3

/** The onboarding's pages: one picture page per step. */
class OnboardingPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = ONBOARDING_PAGES

    override fun createFragment(position: Int): Fragment =
        OnboardingPageFragment().apply { arguments = Bundle().apply { putInt("position", position) } }
}

class OnboardingPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            setImageResource(R.drawable.ic_widget_news_icon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
}

/** After a visit to the home settings without choosing this app: asks again to set it as default. */
class FallbackScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.onboarding_fallback_message)
            gravity = Gravity.CENTER
            textSize = 18f
        }
}

/** Plays the loaded animation on [drawable], in a loop. */
class LottieLoadListener(private val drawable: LottieDrawable) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        drawable.composition = result
        drawable.repeatCount = LottieDrawable.INFINITE
        drawable.playAnimation()
    }
}

/** Loads the news widget's headlines for the place found, so the widget has them once placed. */
class NewsWidgetCallback(private val activity: WelcomeOnBoardingScreen) : NewsWidgetLoader.LocationCallback {
    private val viewModel get() = ViewModelProvider(activity)[NewsViewModel::class.java]

    override fun onLocation(location: Location) = viewModel.fetchNewsByLocation(location.latitude, location.longitude)

    override fun onLocationFailed() = viewModel.fetchNewsByLocation(null, null)
}

/** One auto-scroll step: the pager moves to the next page, back to the first after the last. */
class ScreenAutoScrollTask(private val activity: WelcomeOnBoardingScreen) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val pager = activity.findViewById<ViewPager2>(R.id.onBoardingViewPager) ?: return@runOnUiThread
            pager.currentItem = (pager.currentItem + 1) % ONBOARDING_PAGES
        }
    }
}

/** The onboarding's buttons: the home-settings prompt, the policy links and skip. */
class WelcomeOnBoardingViewModel : ViewModel() {
    private val context: Context get() = App.getContext()
    val prefs get() = SharedPreferenceUtils.getInstance(context).prefs

    /** Opens the system's home settings; back from there the screen shows its fallback page. */
    fun onClickGetStarted() {
        track("Onboarding_GetStarted_clicked")
        context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        WelcomeOnBoardingScreen.returnedFromSettings = true
    }

    fun onClickPrivacyPolicy() = openLink(RemoteConfig.getString("privacy_policy_url"))

    fun onClickTermsOfService() = openLink(RemoteConfig.getString("terms_of_service_url"))

    /** Ends the onboarding and goes to the home screen. */
    fun onClickSkip() {
        track("Onboarding_FallbackScreen_skip_clicked")
        prefs.putBoolean("is_on_boarding_complete", true)
        context.startActivity(Intent(context, LawnchairLauncher::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private fun openLink(url: String) {
        if (url.isNotEmpty()) SnackbarHelper(context).openCustomTab(url, R.color.search_custom_chrome_tab, null)
    }

    private fun track(name: String) = CustomAnalyticsSdk.logEvent(CustomAnalyticsEvent.Event.newEvent(name))
}

/** A row of dots under a pager; the current page's dot is the full one. */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun attachTo(pager: ViewPager2) {
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pager.adapter?.itemCount ?: 0) {
            addView(View(context).apply {
                setBackgroundResource(R.drawable.ic_widget_news_icon)
                layoutParams = LayoutParams(size, size).apply { marginEnd = size / 2 }
            })
        }
        pager.unregisterOnPageChangeCallback(callback)
        pager.registerOnPageChangeCallback(callback)
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).alpha = if (i == position) 1f else 0.3f
    }
}

/** The onboarding pager: no overscroll glow, and pages fade as they slide. */
fun WelcomeOnBoardingScreen.setupPager() {
    val pager = findViewById<ViewPager2>(R.id.onBoardingViewPager) ?: return
    pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
    pager.setPageTransformer { page, position -> page.alpha = 1f - kotlin.math.abs(position).coerceAtMost(1f) }
}
