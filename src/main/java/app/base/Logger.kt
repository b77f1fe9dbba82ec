/*
 * Four levels, each taking a tag and a message. Only e also takes a throwable, which defaults to
 * null. NoopLogger leaves every level empty, so calls through it have no effect.
 */
package app.base

/** Log sink of the multiplatform modules; the app's start-up hands in its own. */
interface Logger {
    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String, tr: Throwable? = null)
}

/** Used while no logger is configured: drops every line. */
class NoopLogger : Logger {
    override fun d(tag: String, msg: String) {}

    override fun i(tag: String, msg: String) {}

    override fun w(tag: String, msg: String) {}

    override fun e(tag: String, msg: String, tr: Throwable?) {}
}
