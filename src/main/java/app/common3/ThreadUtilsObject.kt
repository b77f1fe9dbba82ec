package app.common3

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The main-thread handler and helpers that callers reach as ThreadUtils.x (from Kotlin and Java).
 */
object ThreadUtils {
    @get:JvmName("mainHandler")
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val background: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun getMainHandler(): Handler = mainHandler

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs [block] now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        if (isMainThread()) block() else mainHandler.post(block)
    }

    /** Runs [runnable] on a background thread. */
    @JvmStatic
    fun execute(runnable: Runnable) {
        background.execute(runnable)
    }
}
