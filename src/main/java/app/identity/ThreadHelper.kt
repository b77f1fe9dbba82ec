/*
 * Runs tasks on the main looper, inline when already on it, otherwise queued on the shared
 * handler.
 */
package app.identity

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())

fun Handler.postDelayedOn(delayMs: Long, task: () -> Unit) {
    postDelayed({ task() }, delayMs)
}

fun runOnMainThread(task: () -> Unit) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        task()
    } else {
        mainHandler.post { task() }
    }
}
