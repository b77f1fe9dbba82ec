package compose

import app.logging.LogSink

/**
 * Routes logs into the app's Logger.
 */
object Logger : LogSink {
    override fun log(tag: String, msg: String) {
        // emit takes a message lambda; msg is already built, so it is just returned.
        app.log2.Logger.emit(tag) { msg }
    }
}
