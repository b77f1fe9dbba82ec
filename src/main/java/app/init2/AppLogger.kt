/*
 * Adapts the multiplatform Logger interface to the app's Logger, passing each message as a lambda
 * at the same level.
 */
package app.init2

import app.log2.Logger

/**
 * The multiplatform service's logger: each line goes to the app's Logger at the same level.
 */
class AppLogger : app.base.Logger {
    override fun d(tag: String, msg: String) {
        Logger.d(tag) { msg }
    }

    override fun i(tag: String, msg: String) {
        Logger.i(tag) { msg }
    }

    override fun w(tag: String, msg: String) {
        Logger.w(tag) { msg }
    }

    override fun e(tag: String, msg: String, tr: Throwable?) {
        // A throwable is appended through its toString, so its class and message are logged but
        // not its stack trace.
        Logger.e(tag) { if (tr == null) msg else "$msg: $tr" }
    }
}
