/*
 * Every method has a default body, so an empty implementation logs through app.log2.Logger. error
 * and debug are aliases of e and d.
 */
package app.log

/**
 * The network layer's log output; by default it writes through the app's Logger.
 */
interface Logger {
    fun d(tag: String, msg: String) = app.log2.Logger.logDebug(tag) { msg }
    fun i(tag: String, msg: String) = app.log2.Logger.logInfo(tag) { msg }
    fun w(tag: String, msg: String) = app.log2.Logger.logWarn(tag) { msg }
    fun e(tag: String, msg: String) = app.log2.Logger.logErrorPlain(tag) { msg }
    fun error(tag: String, msg: String) = e(tag, msg)
    fun debug(tag: String, msg: String) = d(tag, msg)
}
