/*
 * Runs the launcher's onboarding: a three-page pager that auto-advances, a two-colour title, and a
 * path that sends the user to the system home settings to pick the default home app. onCreate
 * builds the pager, the texts, the Lottie button background, the auto-scroll timer and the click
 * listeners, and the page callback swaps texts and edge arrows per page. handleSettingsResult(99)
 * opens home settings and sets the companion flag returnedFromSettings. onResume then reads that
 * flag: it finishes when the launcher mode is "always", or swaps in the fallback layout with
 * FallbackScreenFragment. onDestroy uses the same flag to record onboarding state, and trackEvent
 * logs analytics only in "just_once" mode.
 */
package com.welrovan.android.homepagenews.ui.splash

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.android.launcher3.R
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsWidgetLoader
import com.welrovan.android.model.CustomAnalyticsEvent

import analytics.AnalyticsTracker
import base.BaseActivity
import common.AppUtils
import databinding.WelcomeOnBoardingBinding
import helpers.LauncherPrefs
import helpers.SnackbarHelper
import viewmodel.NewsViewModel
import onboarding.FallbackScreenFragment
import onboarding.LottieLoadListener
import onboarding.NewsWidgetCallback
import onboarding.OnboardingPagerAdapter
import onboarding.ScreenAutoScrollTask
import onboarding.WelcomeOnBoardingViewModel
import onboarding.setupPager
import utils.AppLogger
import utils.LauncherPrefsProvider

import java.util.Timer

class WelcomeOnBoardingScreen : BaseActivity() {
    /**
     * Inflated in onCreate and set to null in onDestroy. Every view access goes through binding?.,
     * so callbacks that arrive after destroy do nothing.
     */
    private var binding: WelcomeOnBoardingBinding? = null
    lateinit var welcomeOnBoardingScreenViewModel: WelcomeOnBoardingViewModel
    private var pagerAdapter: OnboardingPagerAdapter? = null
    /**
     * Built on first access with no locking (NONE), so that first read must happen on a single
     * thread.
     */
    private val viewModelLazy: NewsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[NewsViewModel::class.java]
    }
    /**
     * Runs ScreenAutoScrollTask on its own background thread. It is cancelled in the fallback
     * branch of onResume and in onDestroy.
     */
    private var autoScrollTimer: Timer? = null

    /**
     * Page 0 hides the left edge arrow, page 1 shows both arrows, and any position of 2 or more
     * takes the else branch, which hides the right arrow.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    setScreenTexts(
                        getString(R.string.welcome_to),
                        "\n${getString(R.string.flavour_app_name)}",
                        getString(R.string.select_default_home),
                        getString(R.string.welcome_screen_button))
                    binding?.apply {
                        ivLeftEdge.visibility = View.GONE
                        ivRightEdge.visibility = View.VISIBLE
                    }

                }
                1 -> {
                    setScreenTexts(
                        getString(R.string.star_all_in_one_news),
                        "\n${getString(R.string.star_launcher)}",
                        getString(R.string.one_swipe_a),
                        getString(R.string.welcome_screen_button))
                    binding?.apply {
                        ivLeftEdge.visibility = View.VISIBLE
                        ivRightEdge.visibility = View.VISIBLE
                    }
                }
                else -> {
                    setScreenTexts(
                        getString(R.string.star_news_themed),
                        " ${getString(R.string.star_homescreen)}",
                        getString(R.string.top_news_st),
                        getString(R.string.welcome_screen_button))
                    binding?.apply {
                        ivLeftEdge.visibility = View.VISIBLE
                        ivRightEdge.visibility = View.GONE
                    }
                    // The last page passes true and returns early, so the updateBottomViews(false)
                    // call after the when is reached only for pages 0 and 1.
                    updateBottomViews(true)
                    return
                }
            }
            updateBottomViews(false)
        }
    }

    /**
     * The skip button shows only when both returnedFromSettings and isFallback are true. For
     * example, reaching page 2 before visiting settings gives (false, true), so the description
     * group stays visible and skip stays hidden.
     */
    fun updateBottomViews(isFallback: Boolean) {
        binding?.apply {
            if (!returnedFromSettings || !isFallback) {
                groupBottomDesc.visibility = View.VISIBLE
                btnSkip.visibility = View.GONE
            } else {
                groupBottomDesc.visibility = View.GONE
                btnSkip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tries a custom tab first and falls back to a plain ACTION_VIEW intent. A toast appears only
     * if no activity can handle that intent.
     */
    fun openLink(url: String) {
        try {
            SnackbarHelper(this).openCustomTab(url, R.color.search_custom_chrome_tab, null)
        } catch (e: Exception) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.sourceBounds = null
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No Browser found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        pagerAdapter = OnboardingPagerAdapter(this@WelcomeOnBoardingScreen)
        NewsWidgetLoader(this, NewsWidgetCallback(this)).load()
        // The binding must be inflated before setContentView and before any binding?. access
        // below, or those calls would silently do nothing.
        binding = WelcomeOnBoardingBinding.inflate(layoutInflater)
        welcomeOnBoardingScreenViewModel = ViewModelProvider(this).get(WelcomeOnBoardingViewModel::class.java)
        setContentView(binding?.root)
        setupPager()
        binding?.onBoardingViewPager?.adapter = pagerAdapter
        // Keeps one page on each side of the current page built.
        binding?.onBoardingViewPager?.offscreenPageLimit = 1
        // Links the dots indicator to the pager so the dots follow page changes.
        binding?.apply {
            dotsIndicator.
            let { onBoardingViewPager.
            let { it1 -> it.attachTo(it1) } }
        }

        // The flag lives in the companion object and can keep true from an earlier instance, so
        // each fresh onboarding resets it.
        returnedFromSettings = false
        updateBottomViews(false)
        setScreenTexts(
            getString(R.string.welcome_to),
            "\n${getString(R.string.flavour_app_name)}",
            getString(R.string.select_default_home),
            getString(R.string.welcome_screen_button))
            // Clears the button background so the Lottie view behind it shows. The drawable gets
            // its composition later, through LottieLoadListener, once the raw resource has loaded.
            binding?.btnGetStarted?.setBackgroundResource(0)
            val bgLottie: LottieDrawable = LottieDrawable()
            LottieCompositionFactory.fromRawRes(this, R.raw.btn_set_as_default)
                .addListener(LottieLoadListener(bgLottie))
            binding?.bgLottie?.apply {
                visibility = View.VISIBLE
                scale = 3f
                setImageDrawable(bgLottie)
            }

        autoScrollTimer = Timer()
        // The first run comes 4000 ms after scheduling, then one every 4000 ms.
        autoScrollTimer?.schedule(ScreenAutoScrollTask(this), 4000, 4000)
        trackEvent("onboarding_tour_started")
        binding?.apply {
            onBoardingViewPager.registerOnPageChangeCallback(pageChangeCallback)
            btnGetStarted.setOnClickListener { welcomeOnBoardingScreenViewModel.onClickGetStarted() }
            tvPrivacyPolicy.setOnClickListener { welcomeOnBoardingScreenViewModel.onClickPrivacyPolicy() }
            tvTermsOfService.setOnClickListener { welcomeOnBoardingScreenViewModel.onClickTermsOfService() }
            btnSkip.setOnClickListener { welcomeOnBoardingScreenViewModel.onClickSkip() }
        }
        AppUtils.setLastLaunchTime(this)
        // Hides the first app task from the recents screen. Any failure is only logged, so
        // onboarding still continues.
        try {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTasks = activityManager.appTasks
            if (appTasks != null && appTasks.isNotEmpty()) {
                appTasks[0].setExcludeFromRecents(true)
            }
        } catch (e: Exception) {
            AppLogger.logError("Exception in excludeFromRecents")
        }
        trackEvent("Onboarding_WelcomeScreen_shown")
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
        // Unregistering must come before binding is set to null, or the safe call would skip it
        // and the callback would stay on the pager.
        binding?.onBoardingViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        autoScrollTimer?.cancel()
        autoScrollTimer = null
       // If the user went to settings and the activity is destroyed before onboarding was marked
       // complete, it is marked complete and interrupted together. Because of the check, this
       // happens only the first time.
       if( returnedFromSettings){
           if (!welcomeOnBoardingScreenViewModel.prefs.getBoolean("is_on_boarding_complete", false)) {
               welcomeOnBoardingScreenViewModel.prefs.putBoolean("is_on_boarding_complete", true)
               welcomeOnBoardingScreenViewModel.prefs.putBoolean("isOnBoardingInterrupted", true)
           }
        }
    }

    /**
     * super is not called, so back never closes this screen. It only logs which screen was
     * showing.
     */
    override fun onBackPressed() {
        val backEvent = if (returnedFromSettings) {
            "Onboarding_FallbackScreen_backButton_clicked"
        } else {
            "Onboarding_WelcomeScreen_backButton_clicked"
        }
        trackEvent(eventName = backEvent)
    }
    fun trackEvent(eventName: String,eventSrc : String="") {
        // Events are sent only while current_launcher_mode is "just_once", which is also the value
        // used when the preference is missing.
        if((LauncherPrefsProvider.get(this).prefs as LauncherPrefs).getString("current_launcher_mode", "just_once") == "just_once"){
            val event = if (eventSrc.isEmpty()) {
                CustomAnalyticsEvent.Event.newEvent(eventName)
            } else {
                CustomAnalyticsEvent.Event.newEvent(eventName)
                    .addProperty("eventsrc", eventSrc)
            }
            AnalyticsTracker.logEvent(event)
        }
    }
    override fun onResume() {
        super.onResume()
        // In "always" mode the screen finishes at once through the 6514 branch of
        // handleSettingsResult.
        if ((LauncherPrefsProvider.get(this).prefs as LauncherPrefs).getString("current_launcher_mode", "just_once") == "always") {
            handleSettingsResult(6514)
        } else {
            // Coming back from home settings without "always" mode switches to the fallback
            // layout. The pager, dots and Lottie view are hidden, and the fragment container is
            // shown.
            if (returnedFromSettings) {
                updateBottomViews(true)
                trackEvent(eventName = "Onboarding_FallbackScreen_shown")
                binding?.apply {
                    btnGetStarted?.setBackgroundResource(R.drawable.bg_rounded_rect_green2)
                    onBoardingViewPager.visibility = View.GONE
                    dotsIndicator.visibility = View.GONE
                    // A cancelled Timer cannot be scheduled again, so auto-scroll stays off for
                    // the rest of this instance.
                    autoScrollTimer?.cancel()
                    fragmentContainer.visibility = View.VISIBLE
                    bgLottie?.visibility = View.GONE
                    bgLottie?.pauseAnimation()
                    bgLottie?.setImageDrawable(null)
                    // Pausing, clearing the drawable and resetting progress to 0 stops the
                    // background animation while it is hidden.
                    bgLottie?.progress = 0.0f
                    setScreenTexts(
                        getString(R.string.select_home),
                        " ${getString(R.string.default_app)}",
                        "",
                        getString(R.string.welcome_screen_button))
                    // Replaces the button text that setScreenTexts has just set.
                    btn.text = getString(R.string.str_set_app_as_default)
                    updateBottomViews(true)
                    // Each resume with the flag set replaces the container with a new
                    // FallbackScreenFragment at position 0.
                    supportFragmentManager.beginTransaction()
                        .replace(fragmentContainer.id, FallbackScreenFragment().apply {
                            arguments = Bundle().apply { putInt("position", 0) }
                        })
                        .commit()
                }
            } else {
                updateBottomViews(false)
            }
        }
    }
    /**
     * 6514 returns that code as the activity result and finishes. 99 opens home settings in a new
     * task and sets the flag that onResume reads. Any other code does nothing.
     */
    fun handleSettingsResult(requestCode: Int) {
        when (requestCode) {
            6514 -> {
                setResult(requestCode)
                finish()
            }
            99 -> {

                val intent = Intent(Settings.ACTION_HOME_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
                returnedFromSettings = true
                trackEvent(eventName = "Onboarding_SettingScreen_shown")

            }
        }
    }
    /**
     * Joins start (black) and end (status_bar_color) into one spannable title, each coloured
     * across its whole length. The page 0 callers prefix end with a newline, so the coloured part
     * starts on a new line.
     */
    fun setScreenTexts(start: String, end: String, subtitle: String, buttonText: String) {
        binding?.apply {
            val boldIndex = SpannableStringBuilder().apply {
                append(
                    SpannableString(start).apply {
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(this@WelcomeOnBoardingScreen, R.color.black)), 0, length, 0)
                    }
                )

                append(
                    SpannableString(end).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this@WelcomeOnBoardingScreen, R.color.status_bar_color)),
                            0,
                            length,
                            0
                        )
                    }
                )
            }
            title.setText(boldIndex, TextView.BufferType.SPANNABLE)
            subTitle.text = subtitle
            btn.text = buttonText
        }
    }


    companion object {
        /**
         * Kept at class level, so every instance in the process shares it and it survives activity
         * recreation. onCreate resets it, and handleSettingsResult(99) sets it.
         */
        var returnedFromSettings = false

    }
}
