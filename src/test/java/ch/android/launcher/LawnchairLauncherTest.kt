package ch.android.launcher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import android.preference.PreferenceManager
import androidx.work.WorkInfo
import com.android.launcher3.Launcher
import com.android.launcher3.RefreshRemoteConfigsTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.worker.NewsAlertWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LawnchairLauncherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private fun tagged(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()

    @Test
    fun homeIntentStartsTheLauncherAndCountsActiveDaysWhenDefault() {
        val info = app.packageManager.resolveActivity(Intent(home).setPackage(app.packageName), 0)!!.activityInfo
        assertEquals(LawnchairLauncher::class.java.name, info.name)

        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(home).setClassName(app, info.name)).setup().get()
        assertSame(launcher, Launcher.getLauncher(app))
        assertEquals(1, tagged("##LauncherActiveWorker##").size)
        assertTrue(tagged("##LauncherInActiveWorker##").isEmpty())
    }

    @Test
    fun notDefaultHomeCountsInactiveDays() {
        shadowOf(app.packageManager).addResolveInfoForIntent(home, ResolveInfo().apply {
            priority = 100
            activityInfo = ActivityInfo().apply {
                packageName = "com.other.home"
                name = "com.other.home.Home"
                applicationInfo = ApplicationInfo().apply { packageName = "com.other.home" }
            }
        })
        Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(home).setClassName(app, LawnchairLauncher::class.java.name)).setup()

        assertEquals(1, tagged("##LauncherInActiveWorker##").size)
        assertTrue(tagged("##LauncherActiveWorker##").isEmpty())
    }

    private fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    @Test
    fun startSchedulesTheWorkAndARemoteConfigRefreshSchedulesItAgain() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(home).setClassName(app, LawnchairLauncher::class.java.name)).setup().get()
        // the start-up work is scheduled on a background thread
        await {
            prefs.getLong("launcher_first_active_date", 0) > 0 && tagged(NewsAlertWorker.TAG).isNotEmpty() &&
                WorkManager.getInstance(app).getWorkInfosForUniqueWork("##SecondUserEngagementWorker##").get().size == 1
        }

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_news_daily_notification" to false))
        launcher.viewModel.defaultPreferences.putBoolean("config_stale", true)
        RefreshRemoteConfigsTask(launcher.viewModel).execute()
        await { tagged(NewsAlertWorker.TAG).all { it.state == WorkInfo.State.CANCELLED } }
    }
}
