/*
 * Schedules work on the app's background and IO executors, or on the main thread through one
 * shared main-looper Handler.
 */
package app.common3

import android.os.Handler
import android.os.Looper
import app.executor.AppExecutors

@JvmField
val mainHandler = Handler(Looper.getMainLooper())

/**
 * 在后台线程异步执行任务
 * @param f 要执行的任务
 */
fun runOnBackgroundExecutor(f: () -> Unit) {
    AppExecutors.backgroundExecutor.execute {
        f()
    }
}

/**
 * 在主线程执行任务：当前已在主线程时直接执行，否则投递到主线程
 * @param run 要执行的任务
 */
fun runOnMainThread(run: () -> Unit) {
    // Callers already on the main thread run synchronously, so run finishes before this returns;
    // other callers return at once.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        run()
    } else {
        mainHandler.post {
            run()
        }
    }
}

fun getMainHandler(): Handler {
    return mainHandler
}

/**
 * 在 ioExecutor 上异步执行任务
 * @param f 要执行的任务
 */
fun runOnIoExecutor(f: () -> Unit) {
    AppExecutors.ioBoundExecutor.execute {
        f()
    }
}

fun Handler.postDelayedOnHandler(
    delayMillis: Long,
    action: () -> Unit,
) {
    // The delay counts from now, and action runs on this Handler's looper.
    postDelayed({
        action()
    }, delayMillis)
}
