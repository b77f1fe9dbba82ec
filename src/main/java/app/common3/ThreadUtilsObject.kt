/*
 * Gives Kotlin and Java one entry point for the shared main-thread handler, a main-thread check,
 * and hand-offs to the main thread or the background executor.
 */
package app.common3

import android.os.Handler
import android.os.Looper

/**
 * The main-thread handler and helpers that callers reach as ThreadUtils.x (from Kotlin and Java).
 */
object ThreadUtils {
    /**
     * Renaming the getter avoids a JVM signature clash with getMainHandler below, so Java sees
     * both mainHandler() and getMainHandler().
     */
    @get:JvmName("mainHandler")
    val mainHandler: Handler = app.common3.mainHandler

    @JvmStatic
    fun getMainHandler(): Handler = mainHandler

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs [block] now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        // On the main thread the block runs before this returns; elsewhere it runs later, in post
        // order.
        if (isMainThread()) block() else mainHandler.post(block)
    }

    /** Runs [runnable] on a background thread. */
    @JvmStatic
    fun execute(runnable: Runnable) {
        runOnBackgroundExecutor { runnable.run() }
    }
}
