package state

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.launcher3.R
import com.welrovan.android.onboarding.AskSetDefaultFragment
import com.welrovan.android.onboarding.FallbackFragment
import com.welrovan.android.onboarding.GetStartedFragment
import com.welrovan.android.onboarding.OnBoardingScreen
import events.ChooserRequestEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows each onboarding step's fragment, and opens the default-launcher chooser when a step asks
 * for it: the first time from the welcome steps, the second time from the fallback.
 */
class StateChangeHandler(private val activity: OnBoardingScreen) : (ChooserState) -> Unit, DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    override fun invoke(value: ChooserState) {
        when (value) {
            ChooserState.GET_STARTED -> show(GetStartedFragment())
            ChooserState.ASK_SET_DEFAULT -> show(AskSetDefaultFragment())
            ChooserState.FALLBACK -> show(FallbackFragment())
            // The chooser covers the current step; onResume of the screen moves on from there.
            ChooserState.CHOOSER_FIRST_TIME, ChooserState.CHOOSER_SECOND_TIME -> Unit
        }
    }

    @Subscribe
    fun onChooserRequest(event: ChooserRequestEvent) {
        val viewModel = activity.viewModel ?: return
        viewModel.setState(
            if (viewModel.stateLiveData.value == ChooserState.FALLBACK) ChooserState.CHOOSER_SECOND_TIME
            else ChooserState.CHOOSER_FIRST_TIME)
        activity.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
    }

    private fun show(fragment: Fragment) {
        val manager = activity.supportFragmentManager
        // After re-creation the restored fragment is already the current step's.
        if (manager.findFragmentById(R.id.onboardingContainer)?.javaClass == fragment.javaClass) return
        manager.beginTransaction().replace(R.id.onboardingContainer, fragment).commit()
    }
}
