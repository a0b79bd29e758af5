/*
 * Drives the launcher activity end to end under Robolectric. It covers start-up from the HOME
 * intent, the WorkManager bookkeeping for default and non-default home, the set-as-default flow,
 * the sidebar intro, app shortcuts, saved weather widgets and the remote config refresh. Work runs
 * on a synchronous test WorkManager. Asynchronous UI is waited for by polling the main looper with
 * await, and started activities are read from the shadow's queue.
 */
package ch.android.launcher

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import core.PrefsProvider
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.android.launcher3.R
import com.android.launcher3.util.ComponentKey
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider
import com.welrovan.android.BlankActivity
import com.welrovan.android.SidebarIntroActivity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

    /**
     * This must run before any launcher starts, because start-up enqueues work. The synchronous
     * executor runs each request on the thread that enqueues it, so its state can be read at once.
     */
    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private fun tagged(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()

    @Test
    fun homeIntentStartsTheLauncherAndCountsActiveDaysWhenDefault() {
        // Restricting the intent to this package finds its own HOME activity even when another
        // home app exists. The !! fails the test if nothing resolves.
        val info = app.packageManager.resolveActivity(Intent(home).setPackage(app.packageName), 0)!!.activityInfo
        assertEquals(LawnchairLauncher::class.java.name, info.name)

        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(home).setClassName(app, info.name)).setup().get()
        assertSame(launcher, Launcher.getLauncher(app))
        assertNotNull(launcher.appsView.appsStore.getApp(ComponentKey(ComponentName(app, info.name), Process.myUserHandle())))
        // With no other home app this launcher is the default, so the active-day worker is
        // enqueued once and the inactive one never.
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

    /**
     * The default argument builds a fresh Intent on each call, while a passed intent has its class
     * name overwritten.
     */
    private fun start(intent: Intent = Intent(home)) =
        Robolectric.buildActivity(LawnchairLauncher::class.java, intent.setClassName(app, LawnchairLauncher::class.java.name)).setup()

    /**
     * Returns the first non-null read at once. Otherwise it polls up to 500 times, idling the main
     * looper and sleeping 20 ms between tries, and returns null after roughly 10 seconds.
     */
    private fun <T> await(read: () -> T?): T? {
        repeat(500) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Each nextStartedActivity call removes the intent it returns, so intents for other classes
     * skipped here are gone for later reads. A null ends the sequence when the queue is empty.
     */
    private fun Activity.started(cls: Class<*>) =
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * Every child of home_shortcuts is cast to TextView, so any other child type throws
     * ClassCastException.
     */
    private fun LawnchairLauncher.shortcuts() =
        findViewById<ViewGroup>(R.id.home_shortcuts).children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun useAsHomeScreenFromTheStandaloneOrTheAboutScreenRunsTheSetDefaultFlow() {
        // The extra key is used as it stands, space included. With it, start-up must start
        // BlankActivity with the setDefaultLauncher action.
        val launcher = start(Intent(home).putExtra("action_set_app_as default", true)).get()
        assertEquals("setDefaultLauncher", launcher.started(BlankActivity::class.java)!!.getStringExtra("action"))

        launcher.openAboutUsScreen()
        val about = shadowOf(launcher).nextStartedActivityForResult
        val aboutActivity = Robolectric.buildActivity(CustomAboutActivity::class.java, about.intent).setup().get()
        assertEquals("Launcher 7.2.3", aboutActivity.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        aboutActivity.findViewById<View>(R.id.tvSetAsHome).performClick()
        // Hands the about screen's result intent back to the launcher as if that activity finished
        // with RESULT_OK, which must start the set-default flow a second time.
        shadowOf(launcher).receiveResult(about.intent, Activity.RESULT_OK, shadowOf(aboutActivity).resultIntent)
        assertNotNull(launcher.started(BlankActivity::class.java))
    }

    @Test
    fun sidebarIntroShowsOnceAfterOnboardingAndItsCloseAddsTheHeldBackShortcuts() {
        val controller = start()
        val launcher = controller.get()
        val prefs = PrefsProvider.getInstance(app).prefs
        prefs.putBoolean("is_on_boarding_complete", true)
        // The pause and resume after onboarding is marked complete are what let the launcher
        // notice the change and start the intro.
        controller.pause().resume()
        val intro = await { launcher.started(SidebarIntroActivity::class.java) }!!
        assertTrue(prefs.getBoolean("sidebar_intro_shown", false))
        // Waiting until the shortcut map has values stops the next assert from passing merely
        // because no shortcuts had loaded yet.
        await { launcher.viewModel.getShortCutsMap().values.firstOrNull() }
        assertFalse(launcher.shortcuts().contains("Wallpapers"))

        val introController = Robolectric.buildActivity(SidebarIntroActivity::class.java, intro).setup()
        SidebarIntroActivity.SlideCallback().onSlideChange(0.6f)
        assertTrue(launcher.isSidebarVisible())
        // Destroying the intro is what must add the held-back shortcuts and set the completion
        // flag checked below.
        introController.pause().stop().destroy()
        assertNotNull(await { launcher.shortcuts().takeIf { it.contains("Wallpapers") } })
        assertTrue(prefs.getBoolean("sidebar_intro_complete", false))

        controller.pause().resume()
        // The idle runs any start posted by the resume, so a null here means the intro was really
        // not started a second time.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, launcher.started(SidebarIntroActivity::class.java))
    }

    @Test
    fun installedPlusOneAppShowsOnTheHomeScreenAndStartsTheApp() {
        // Registers a package with a MAIN/LAUNCHER activity, which the launcher must put first
        // among the home shortcuts.
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(whatsapp)
        shadowOf(app.packageManager).addIntentFilterForActivity(whatsapp,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val launcher = start().get()

        val icon = await { launcher.findViewById<ViewGroup>(R.id.home_shortcuts).getChildAt(0) }!!
        icon.performClick()
        assertNotNull(generateSequence { shadowOf(launcher).nextStartedActivity }.firstOrNull { it.component == whatsapp })
    }

    @Test
    fun savedWeatherWidgetsShowOnTheHomeScreen() {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, WidgetProvider::class.java) }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info)
        // The saved id list holds 7, matching the widget bound in the manager just above.
        PrefsProvider.getInstance(app).putString("weather_widget_ids_types", "[7]")
        val launcher = start().get()

        // The nullable cast lets await keep polling while the container has no child; a child of
        // another type would throw.
        val widget = await { launcher.findViewById<ViewGroup>(R.id.home_widgets).getChildAt(0) as AppWidgetHostView? }
        assertEquals(7, widget!!.appWidgetId)
    }

    /**
     * takeIf turns false into null so that await retries, and assertNotNull fails the test after
     * the timeout.
     */
    private fun awaitTrue(check: () -> Boolean) = assertNotNull(await { check().takeIf { it } })

    @Test
    fun startSchedulesTheWorkAndARemoteConfigRefreshSchedulesItAgain() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(home).setClassName(app, LawnchairLauncher::class.java.name)).setup().get()
        // the start-up work is scheduled on a background thread
        awaitTrue {
            prefs.getLong("launcher_first_active_date", 0) > 0 && tagged(NewsAlertWorker.TAG).isNotEmpty() &&
                WorkManager.getInstance(app).getWorkInfosForUniqueWork("##SecondUserEngagementWorker##").get().size == 1
        }

        // Setting the news daily notification default to false before the refresh means the
        // refresh must cancel the work scheduled at start-up.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("enable_news_daily_notification" to false))
        launcher.viewModel.defaultPreferences.putBoolean("config_stale", true)
        RefreshRemoteConfigsTask(launcher.viewModel).execute()
        // all is true on an empty list, so this wait depends on the earlier one having seen news
        // alert work.
        awaitTrue { tagged(NewsAlertWorker.TAG).all { it.state == WorkInfo.State.CANCELLED } }
    }
}
