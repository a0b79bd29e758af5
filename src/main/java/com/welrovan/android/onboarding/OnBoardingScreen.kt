/*
 * Runs the onboarding activity. onCreate inflates the binding, obtains the OnboardingViewModel,
 * hands it any parcelled OnboardingExtraData, and lets StateChangeHandler react to its state
 * LiveData. Each onResume reads the launcher mode preference and the chooser state, logs an event,
 * and then finishes with a result, switches to FALLBACK, or closes the screen. Back presses only
 * log an event.
 */
package com.welrovan.android.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import events.ChooserRequestEvent
import common.AnalyticsLogger
import common.LauncherPrefs
import ui.StatusBarUtil
import prefs.LauncherPrefsProvider
import state.ChooserState
import state.OnboardingViewModel
import state.StateChangeHandler
import base.BaseActivity
import model.OnboardingExtraData
import binding.OnboardingBinding
import dispatch.EventDispatcher

class OnBoardingScreen : BaseActivity() {
    var viewModel: OnboardingViewModel? = null
    var binding: OnboardingBinding? = null

    /**
     * It is enabled from construction, so it consumes every back press routed through the
     * dispatcher; because it only logs, back never closes onboarding.
     */
    private inner class BackPressHandler : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel != null) {
                viewModel!!.logEvent("Onboarding_WelcomeScreen_backButton_clicked")
            }
        }
    }

    val backPressedCallback: OnBackPressedCallback = BackPressHandler()

    /**
     * Code 101 posts a ChooserRequestEvent, 6514 and 6516 become this activity's result before it
     * finishes, and any other code does nothing.
     */
    fun handleResultCode(resultCode: Int) {
        when (resultCode) {
            101 -> EventDispatcher.getInstance().dispatch(ChooserRequestEvent())
            6514, 6516 -> {
                setResult(resultCode)
                finish()
            }
        }
    }

    /**
     * It skips super, so this path also logs without finishing.
     */
    override fun onBackPressed() {
        if (viewModel != null) viewModel!!.logEvent("Onboarding_WelcomeScreen_backButton_clicked")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[OnboardingViewModel::class.java]
        setContentView(binding?.root)
        initWindow()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val intent = intent
        val extraData: OnboardingExtraData?
        extraData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("onboarding_extra_data", OnboardingExtraData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("onboarding_extra_data") as? OnboardingExtraData
        }
        if (extraData != null) {
            viewModel?.setExtraData(extraData)
        }

        viewModel?.stateLiveData?.observe(this, Observer(StateChangeHandler(this)))
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, com.android.launcher3.R.color.status_bar_color))
    }

    override fun onResume() {
        super.onResume()
        // When the mode is "always" (a missing key counts as "just_once"), the label is
        // "WelcomeScreen" only if the stored state pref equals "CHOOSER_FIRST_TIME"; any other
        // value, null included, gives "DontMissOutScreen".
        if ((LauncherPrefsProvider.from(this).prefs as LauncherPrefs).getString("current_launcher_mode", "just_once") == "always") {
            AnalyticsLogger.log("Onboarding_chooser_setdefault_clicked",
                if (viewModel != null) {
                    if (viewModel!!.prefs.getString(
                            "Onboarding_state_pref", null) != "CHOOSER_FIRST_TIME"
                    ) "DontMissOutScreen" else "WelcomeScreen"
                } else null)
            handleResultCode(6514)
        } else if (viewModel?.stateLiveData?.value === ChooserState.CHOOSER_FIRST_TIME) {
            AnalyticsLogger.log("Onboarding_chooser_cancel_clicked", "WelcomeScreen")
            viewModel?.setState(ChooserState.FALLBACK)
        } else if (viewModel?.stateLiveData?.value === ChooserState.CHOOSER_SECOND_TIME) {
            AnalyticsLogger.log("Onboarding_chooser_cancel_clicked", "DontMissOutScreen")
            finish()
        }
    }

    companion object {
        const val NO_RESULT: Int = 0
    }
}
