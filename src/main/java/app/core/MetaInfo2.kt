/*
 * Four log levels whose defaults write to logcat; an implementation overrides any level to
 * redirect it.
 */
package app.core

import android.util.Log

/** The share engine's logger (GlobalConfig.logger); each level defaults to android.util.Log. */
interface MetaInfo2 {
    fun d(tag: String, msg: String) { Log.d(tag, msg) }
    fun i(tag: String, msg: String) { Log.i(tag, msg) }
    fun w(tag: String, msg: String) { Log.w(tag, msg) }
    fun e(tag: String, msg: String) { Log.e(tag, msg) }
}
