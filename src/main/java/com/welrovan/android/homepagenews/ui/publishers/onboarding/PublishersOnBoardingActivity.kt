/*
 * Shows the publishers onboarding splash screen. onCreate logs a shown event, inflates the view
 * binding, colours the status bar and gives the Skip and Next buttons click objects, each built
 * from the activity and a number. onDestroy drops the binding.
 */
package com.welrovan.android.homepagenews.ui.publishers.onboarding

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import analytics.AnalyticsLogger
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import databinding.ActivityPublisherOnboardingBinding
import handlers.ActivityClickHandler
import listeners.ActivityClickListener

class PublishersOnBoardingActivity : AppCompatActivity() {
    private var binding: ActivityPublisherOnboardingBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent(CustomAnalyticsEvent.Event.newEvent("MinusOne_Onboarding_Splash_Shown"))
        binding = ActivityPublisherOnboardingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        val statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        // The draw-system-bar-backgrounds flag must be set and translucent status cleared, or the
        // status bar colour set below does not take effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.statusBarColor = statusBarColor

        binding?.apply {
            btnSkip.setOnClickListener(ActivityClickListener(this@PublishersOnBoardingActivity, 18))
            btnNext.setOnClickListener(ActivityClickHandler(this@PublishersOnBoardingActivity, 15))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding releases the view tree it references once the activity is gone.
        binding = null
    }

    companion object {
        const val NONE = 0
    }
}
