/*
 * Keeps the current onboarding step for the screen and hands each change to the launcher
 * preferences. It also carries the extra data the screen passes in and tags analytics events with
 * that data's source.
 */
package state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import browserinternal.SharedPreferenceUtils
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import common.LauncherPrefs
import model.OnboardingExtraData

/** Holds the onboarding step; each step is also stored under "Onboarding_state_pref". */
class OnboardingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetched once, when the view model is built, from the SharedPreferenceUtils singleton.
     */
    val prefs: LauncherPrefs = SharedPreferenceUtils.getInstance().prefs

    private val _stateLiveData = MutableLiveData(ChooserState.GET_STARTED)
    val stateLiveData: LiveData<ChooserState> = _stateLiveData

    var extraData: OnboardingExtraData? = null
        private set

    fun setExtraData(data: OnboardingExtraData) {
        extraData = data
    }

    fun setState(state: ChooserState) {
        // The step goes to prefs before LiveData observers hear of it; LiveData.value may only be
        // set on the main thread, so setState must be called there.
        prefs.putString(STATE_PREF, state.name)
        _stateLiveData.value = state
    }

    fun logEvent(name: String) {
        // Until setExtraData is called, the source property is sent as null.
        CustomAnalyticsSdk.logEvent(CustomAnalyticsEvent(name).addProperty("source", extraData?.source))
    }

    companion object {
        const val STATE_PREF = "Onboarding_state_pref"
    }
}
