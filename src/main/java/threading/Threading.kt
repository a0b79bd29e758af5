package threading

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on [handler]'s thread. */
fun runOnThread(handler: Handler, block: () -> Unit) {
    handler.post(block)
}

/** Runs [block] on the main thread: now when called there, else as soon as the main thread is free. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
