/*
 * Polls a condition while draining the main looper, so a test can wait on work that finishes on
 * other threads.
 */
package appenv

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds, letting background work finish; fails after [timeoutMillis]
 * (generous: with every core busy, a first request and its class loading can take many seconds).
 */
fun waitFor(what: String, timeoutMillis: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        // The deadline is checked before each idle, so a condition that already holds returns at
        // once, and a timeout fails with the given name.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        // The 20 ms sleep gives background threads real time between idles.
        Thread.sleep(20)
    }
}
