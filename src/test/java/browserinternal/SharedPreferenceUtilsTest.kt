/*
 * Checks that a value written through any one of the app's preference wrappers reads back through
 * the others. This holds only while all of them use one backing store.
 */
package browserinternal

import androidx.preference.PreferenceManager
import com.welrovan.android.sidebar.util.SharedPreferences
import core.PrefsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceUtilsTest {

    @Test
    fun valuesWrittenUnderOneNameAreReadUnderTheOthers() {
        val app = RuntimeEnvironment.getApplication()
        // BaseSplashScreen: through the editor, with no apply
        SharedPreferenceUtils.getInstance().editor.putBoolean("isOnBoardingCompleted", true)
        // PushNotificationService raises the flag that RefreshRemoteConfigsTask reads from LauncherPrefs
        SharedPreferenceUtils.getInstance().prefs.putBoolean("config_stale", true)
        ReferrerPreferences.getInstance(app).setReferrerProcessed(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("unique_user_id", "u1").apply()

        // This passes only if the editor's put reaches the default preferences, even though the
        // test never calls apply or commit.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isOnBoardingCompleted", false))
        assertTrue(PrefsProvider.getInstance(app).prefs.getBoolean("config_stale", false))
        // The key must match, spelling included, the one that setReferrerProcessed writes.
        assertTrue(com.welrovan.android.util.SharedPreferenceUtils.getInstance(app).mDefaultSharedPreferences
            .getBoolean("referre_processed", false))
        // The indexed SharedPreferences accessor must return the same store that the default
        // preferences wrote "u1" into.
        assertEquals("u1", SharedPreferences[app].getString("unique_user_id", null))
    }
}
