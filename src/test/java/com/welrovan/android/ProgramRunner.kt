package com.welrovan.android

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.Data
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.worker.WallpaperStreamShadow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowNotificationManager
import com.welrovan.android.util.ServerUrl
import localserver.LocalServer
import java.io.File
import java.time.Duration

/** The job scheduler's part: keeps the work items queued for JobIntentService jobs, which the start command then runs. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class QueuedWorkShadow : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        queued.add(job to work)
        return super.enqueue(job, work)
    }

    companion object {
        val queued = mutableListOf<Pair<JobInfo, JobWorkItem>>()
    }
}

/** The notification manager, also keeping the ids of the notifications the program cancels, for the report. */
@Implements(NotificationManager::class)
class CancelledNotificationsShadow : ShadowNotificationManager() {
    @Implementation
    override fun cancel(tag: String?, id: Int) {
        cancelled.add(id)
        super.cancel(tag, id)
    }

    companion object {
        val cancelled = mutableListOf<Int>()
    }
}

/** Play's install-referrer service: the Play Store is installed and answers the referrer client's binding with these. */
fun playInstallReferrerService(referrer: String, clickSeconds: Long, installBeginSeconds: Long) {
    val app = RuntimeEnvironment.getApplication()
    val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = store.packageName
        @Suppress("DEPRECATION")
        versionCode = 80837300
    })
    shadowOf(app.packageManager).addServiceIfNotPresent(store)
    shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
    val service = object : IGetInstallReferrerService.Stub() {
        override fun c(request: Bundle) = Bundle().apply {
            putString("install_referrer", referrer)
            putLong("referrer_click_timestamp_seconds", clickSeconds)
            putLong("install_begin_timestamp_seconds", installBeginSeconds)
        }
    }
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store), store, service)
}

/**
 * The start command (README): runs the program under Robolectric as Android would start it and prints what it shows.
 * `-Dcomponent=<class>` names an activity, receiver, service or worker (default: the HOME activity), `-Dextras=k=v,...`
 * its intent extras (or worker input; `[1:2]` is an int array, `[a:b]` a string list), `-Daction=` the intent action,
 * `-Ddata=` its URI. Run with `mvn test -Dtest=ProgramRunner`. It plays the host's part: FCM delivers the extras of a
 * messaging service as one message, the job scheduler runs queued JobIntentService work, the widget ids among the
 * extras are placed on the widget host (under `-Dwidget=` or the component), the wallpaper is kept by
 * [WallpaperStreamShadow], and `-Ddefault.home=false` makes another home app the default. `-Dclick=id,...` taps the
 * views of those ids in turn on the screen on top, the user's part: the app's screens it opens come on top, a screen
 * that finishes goes back to the one below; a tap may name a view by its label. `-Dwork=run` runs the work enqueued by
 * then and resumes the screen, before the taps. `-Dtype=id=text` types into a field, `-Dconfig=file` puts remote-config
 * values in force, `-Dreferrer=` plays Play's referrer service and `-Dspeech=words` the speech recognizer. Server
 * answers reach a starting screen once it is up.
 * The app's servers are a [LocalServer] on 127.0.0.1 serving the folder `-Dserver.dir` (default `server-data`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WallpaperStreamShadow::class, QueuedWorkShadow::class, CancelledNotificationsShadow::class])
class ProgramRunner {
    private val app = RuntimeEnvironment.getApplication()
    private val report = StringBuilder()
    private lateinit var server: LocalServer

    private fun say(line: String) {
        report.append(line).append('\n')
    }

    @Test
    fun run() {
        server = LocalServer(File(System.getProperty("server.dir") ?: "server-data"))
        System.setProperty(ServerUrl.PROPERTY, server.url())
        say("== servers: ${server.url()}")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val given = System.getProperty("extras").orEmpty().split(',').filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val extras = given.mapValues { typed(it.value) }
        val name = System.getProperty("component").orEmpty()
        val intent = Intent(System.getProperty("action") ?: Intent.ACTION_MAIN)
        System.getProperty("data")?.let { intent.data = android.net.Uri.parse(it) }
        extras.forEach { (k, v) ->
            when (v) {
                is Boolean -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Int -> intent.putExtra(k, v)
                is IntArray -> intent.putExtra(k, v)
                is ArrayList<*> -> intent.putStringArrayListExtra(k, ArrayList(v.map { it.toString() }))
                else -> intent.putExtra(k, v as String)
            }
        }
        System.getProperty("config")?.let { putInForce(File(it)) }
        System.getProperty("referrer")?.let { playReferrerService(it) }
        val cls = if (name.isNotEmpty()) Class.forName(name) else {
            intent.addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
            Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        }
        intent.setClassName(app, cls.name)
        if (System.getProperty("default.home") == "false") {
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), ResolveInfo().apply {
                priority = 100
                activityInfo = ActivityInfo().apply {
                    packageName = "com.other.home"
                    this.name = "com.other.home.Home"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.other.home" }
                }
            })
            say("== default home: com.other.home")
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val provider = System.getProperty("widget") ?: cls.name.takeIf { AppWidgetProvider::class.java.isAssignableFrom(cls) }
        val widgetIds = if (provider == null) emptyList() else extras.filterKeys { it.contains("widget", true) }.values
            .flatMap { (it as? IntArray)?.toList() ?: listOfNotNull(it as? Int) }
        widgetIds.forEach { widgets.bindAppWidgetId(it, ComponentName(app, provider!!)) }
        say("== started ${cls.name} with $intent $given")
        val screens = mutableListOf<ActivityController<out Activity>>()
        when {
            FirebaseMessagingService::class.java.isAssignableFrom(cls) -> {
                // as FCM delivers a message: its receiver queues the message and starts the service
                shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
                val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("local-1").setData(given).build()
                app.sendBroadcast(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
                var start: Intent? = null
                val started = System.currentTimeMillis() + 10_000
                while (start == null && System.currentTimeMillis() < started) {
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                    val next = shadowOf(app).nextStartedService
                    when {
                        next == null -> Thread.sleep(50)
                        next.component?.className == cls.name -> start = next
                        else -> say("service started: $next")
                    }
                }
                Robolectric.buildService(cls.asSubclass(Service::class.java), start).create().startCommand(0, 1)
                // the service may hold its notifications back for a while (weather alerts)
                val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
                val end = System.currentTimeMillis() + 10_000
                while (nm.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(100)
                }
            }
            Activity::class.java.isAssignableFrom(cls) ->
                screens.add(upFirst { Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup() })
            Service::class.java.isAssignableFrom(cls) ->
                Robolectric.buildService(cls.asSubclass(Service::class.java), intent).create().startCommand(0, 1)
            BroadcastReceiver::class.java.isAssignableFrom(cls) ->
                (cls.getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
            ListenableWorker::class.java.isAssignableFrom(cls) -> {
                val worker = TestListenableWorkerBuilder.from(app, cls.asSubclass(ListenableWorker::class.java))
                    .setInputData(Data.Builder().putAll(extras).build()).build()
                val result = worker.startWork()
                // the worker may wait for callbacks on the main thread (Glide, LiveData)
                while (!result.isDone) {
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                say("worker result: ${result.get()}")
            }
            else -> error("not a component: $name")
        }
        // answers from the local server arrive on background threads
        repeat(20) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // the job scheduler runs the work queued for JobIntentService jobs
        QueuedWorkShadow.queued.forEach { (job, work) ->
            val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(Service::class.java)).create().get()
            say("== job ${job.id} runs ${job.service.className} with ${work.intent}")
            JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(service, work.intent)
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        if (System.getProperty("work") == "run") runWork(screens.lastOrNull())
        System.getProperty("click")?.split(',')?.forEach { id ->
            follow(screens)
            val top = screens.last().get()
            val res = top.resources.getIdentifier(id, "id", top.packageName)
            val view = (if (res != 0) top.findViewById(res) else labelled(top.window.decorView, id))!!
            val place = (view.parent as? View)?.takeIf { res == 0 && it.id != View.NO_ID }?.let { " in #" + top.resources.getResourceEntryName(it.id) }
            say("== click " + (if (res != 0) "#$id" else "\"$id\"${place.orEmpty()}") + " on ${top.javaClass.name}")
            view.performClick()
        }
        System.getProperty("type")?.let { type(screens, it.substringBefore('='), it.substringAfter('=')) }
        if (listOf("click", "type", "speech").any { System.getProperty(it) != null }) follow(screens)
        screens.lastOrNull()?.let { printScreen(it.get()) }
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            say("== dialog over the screen")
            walk(it.window!!.decorView, 0)
        }
        widgetIds.forEach { id ->
            say("== widget $id of $provider")
            widgets.getViewFor(id)?.let { walk(it, 1) } ?: say("  (no views yet)")
        }
        printEffects()
        Thread.sleep(500) // requests and the wallpaper's write still under way on background threads
        WallpaperStreamShadow.stream?.let {
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { o -> BitmapFactory.decodeByteArray(it, 0, it.size, o) }
            say("wallpaper set: ${size.outWidth}x${size.outHeight} ${size.outMimeType}, ${it.size} bytes")
        }
        server.requests.forEach { say("server: $it") }
        print(report)
        File("target/run.txt").writeText(report.toString())
        server.stop()
    }

    /** The answers the app asks for while a screen starts come once it is up, as on a device's first frame. */
    private fun <T> upFirst(start: () -> T): T {
        server.hold()
        try {
            return start()
        } finally {
            server.release()
        }
    }

    /** As a fetch and activate would: the values of a defaults-format file (`<entry><key/><value/>`) are in force. */
    private fun putInForce(file: File) {
        val entries = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
            .getElementsByTagName("entry")
        val values = (0 until entries.length).map { entries.item(it) as org.w3c.dom.Element }.associate {
            it.getElementsByTagName("key").item(0).textContent.trim() to (it.getElementsByTagName("value").item(0)?.textContent ?: "")
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        say("== remote config in force from $file: ${values.keys}")
    }

    /** Play's referrer service, with the referrer and times given on the command line. */
    private fun playReferrerService(referrer: String) {
        val click = System.getProperty("referrer.click")?.toLong() ?: 0L
        val install = System.getProperty("referrer.install")?.toLong() ?: 0L
        playInstallReferrerService(referrer, click, install)
        say("== Play's referrer service answers: $referrer (click $click, install begin $install)")
    }

    /** The user's part: types into the field of that id on the screen on top, one key at a time as a keyboard commits. */
    private fun type(screens: MutableList<ActivityController<out Activity>>, id: String, text: String) {
        follow(screens)
        val top = screens.last().get()
        val field = top.findViewById<TextView>(top.resources.getIdentifier(id, "id", top.packageName))!!
        say("== types \"$text\" into #$id on ${top.javaClass.name}")
        field.requestFocus()
        val keyboard = field.onCreateInputConnection(EditorInfo())!!
        text.forEach {
            keyboard.commitText(it.toString(), 1)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // the suggestions come after the screen's own delays and the server's answers
        repeat(30) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The visible view on the screen that shows this label (a home icon has no id). */
    private fun labelled(view: View, label: String): View? = when {
        view.visibility != View.VISIBLE -> null
        (view as? TextView)?.text?.toString() == label || view.contentDescription?.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { labelled(view.getChildAt(it), label) }
        else -> null
    }

    /** WorkManager's part: the work enqueued so far runs now (its delay and constraints met), then the screen resumes. */
    private fun runWork(screen: ActivityController<out Activity>?) {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val work = WorkManager.getInstance(app)
        val query = WorkQuery.Builder.fromStates(listOf(WorkInfo.State.ENQUEUED)).build()
        work.getWorkInfos(query).get().forEach { info ->
            say("== work runs: ${info.tags}")
            driver.setAllConstraintsMet(info.id)
            driver.setInitialDelayMet(info.id)
            val end = System.currentTimeMillis() + 10_000
            while (work.getWorkInfoById(info.id).get()?.state == WorkInfo.State.RUNNING && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screen?.pause()?.resume()
    }

    /** As Android would: a screen that finished goes, the app's screens started come on top (an open one comes back). */
    private fun follow(screens: MutableList<ActivityController<out Activity>>) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        var back = false
        while (screens.lastOrNull()?.get()?.isFinishing == true) {
            screens.removeAt(screens.size - 1).pause().stop().destroy()
            back = true
        }
        val next = shadowOf(app).nextStartedActivity
        val words = System.getProperty("speech")
        if (next?.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH && words != null && screens.isNotEmpty()) {
            // the speech recognizer's part: it hears the words given and answers the screen that asked
            // (the played device has no browser app: a link that no app answers fails there, as on such a device)
            say("== the speech recognizer hears \"$words\"")
            shadowOf(app).checkActivities(true)
            shadowOf(screens.last().get()).receiveResult(next, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words)))
            shadowOf(app).checkActivities(false)
            return follow(screens)
        }
        val cls = next?.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
        when {
            next == null -> if (back) screens.lastOrNull()?.restart()?.resume()
            cls == null || next.component?.packageName != app.packageName -> say("activity started: $next")
            screens.any { it.get().javaClass == cls } -> {
                say("== back to ${cls.name}")
                while (screens.last().get().javaClass != cls) {
                    screens.removeAt(screens.size - 1).pause().stop().destroy()
                    back = true
                }
                if (back) screens.last().restart().newIntent(next).resume() else screens.last().newIntent(next)
            }
            else -> {
                say("== opens ${cls.name}")
                if (!back) screens.lastOrNull()?.pause()?.stop()
                screens.add(upFirst { Robolectric.buildActivity(cls.asSubclass(Activity::class.java), next).setup() })
            }
        }
        if (next != null || back) follow(screens)
    }

    private fun typed(v: String): Any =
        v.takeIf { it.startsWith("[") && it.endsWith("]") }?.trim('[', ']')?.split(':')
            ?.let { list -> list.takeIf { l -> l.all { it.toIntOrNull() != null } }?.map { it.toInt() }?.toIntArray() ?: ArrayList(list) }
            ?: v.toBooleanStrictOrNull() ?: v.toIntOrNull() ?: v.toLongOrNull() ?: v

    private fun printScreen(activity: Activity) {
        val root = activity.window.decorView
        say("== screen of ${activity.javaClass.name}" + if (activity.isFinishing) " (finished)" else "")
        walk(root, 0)
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            say("== PNG of the screen: target/screen.png (${bitmap.width}x${bitmap.height})")
        } catch (e: Throwable) {
            say("== no PNG on this machine: $e")
        }
    }

    private fun walk(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }
            ?: (view as? WebView)?.let { " url=${shadowOf(it).lastLoadedUrl}" } ?: ""
        say("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
    }

    private fun printEffects() {
        val shadowApp = shadowOf(app)
        generateSequence { shadowApp.nextStartedActivity }.forEach { say("activity started: $it ${it.extras?.keySet()?.toList()}") }
        generateSequence { shadowApp.nextStartedService }.forEach { say("service started: $it") }
        val nm = app.getSystemService(NotificationManager::class.java)
        shadowOf(nm).allNotifications.forEach { n: Notification ->
            say("notification: channel=${n.channelId} title=${n.extras.getCharSequence(Notification.EXTRA_TITLE)} " +
                "text=${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
            (n.bigContentView ?: n.contentView)?.let { walk(it.apply(app, android.widget.FrameLayout(app)), 1) }
        }
        CancelledNotificationsShadow.cancelled.forEach { say("notification cancelled: $it") }
        val query = WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()
        WorkManager.getInstance(app).getWorkInfos(query).get().forEach { say("work: ${it.tags} ${it.state}") }
    }
}
