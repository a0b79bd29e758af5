package ch.android.launcher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.launcher3.Launcher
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
}
