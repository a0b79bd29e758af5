package com.welrovan.android

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.Data
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.welrovan.android.util.ServerUrl
import localserver.LocalServer
import java.io.File

/**
 * The start command (README): runs the program under Robolectric as Android would start it and prints what it shows.
 * `-Dcomponent=<class>` names an activity, receiver, service or worker (default: the HOME activity), `-Dextras=k=v,...`
 * its intent extras (or worker input; `[1:2]` is an int array), `-Daction=` the intent action, `-Ddata=` its URI. Run with `mvn test -Dtest=ProgramRunner`.
 * The app's servers are a [LocalServer] on 127.0.0.1 serving the folder `-Dserver.dir` (default `server-data`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRunner {
    private val app = RuntimeEnvironment.getApplication()
    private val report = StringBuilder()

    private fun say(line: String) {
        report.append(line).append('\n')
    }

    @Test
    fun run() {
        val server = LocalServer(File(System.getProperty("server.dir") ?: "server-data"))
        System.setProperty(ServerUrl.PROPERTY, server.url())
        say("== servers: ${server.url()}")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val extras = System.getProperty("extras").orEmpty().split(',').filter { it.contains('=') }
            .associate { it.substringBefore('=') to typed(it.substringAfter('=')) }
        val name = System.getProperty("component").orEmpty()
        val intent = Intent(System.getProperty("action") ?: Intent.ACTION_MAIN)
        System.getProperty("data")?.let { intent.data = android.net.Uri.parse(it) }
        extras.forEach { (k, v) ->
            when (v) {
                is Boolean -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Int -> intent.putExtra(k, v)
                is IntArray -> intent.putExtra(k, v)
                else -> intent.putExtra(k, v as String)
            }
        }
        val cls = if (name.isNotEmpty()) Class.forName(name) else {
            intent.addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
            Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        }
        intent.setClassName(app, cls.name)
        say("== started ${cls.name} with $intent ${extras}")
        var screen: Activity? = null
        when {
            Activity::class.java.isAssignableFrom(cls) ->
                screen = Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup().get()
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
        screen?.let { printScreen(it) }
        printEffects()
        Thread.sleep(500) // requests still under way on background threads
        server.requests.forEach { say("server: $it") }
        print(report)
        File("target/run.txt").writeText(report.toString())
        server.stop()
    }

    private fun typed(v: String): Any =
        v.takeIf { it.startsWith("[") && it.endsWith("]") }?.trim('[', ']')?.split(':')?.map { it.toInt() }?.toIntArray()
            ?: v.toBooleanStrictOrNull() ?: v.toIntOrNull() ?: v.toLongOrNull() ?: v

    private fun printScreen(activity: Activity) {
        val root = activity.window.decorView
        say("== screen of ${activity.javaClass.name}")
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
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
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
        }
        val query = WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()
        WorkManager.getInstance(app).getWorkInfos(query).get().forEach { say("work: ${it.tags} ${it.state}") }
    }
}
