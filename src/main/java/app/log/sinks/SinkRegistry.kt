/*
 * Shares one flushable sink across threads: Volatile makes a new value visible to every reader,
 * and setting null clears it.
 */
package app.log.sinks

import java.io.Flushable

/**
 * The disk log's file sink, set once disk logging starts; null until then.
 */
object SinkRegistry {
    @Volatile
    private var fileSink: Flushable? = null

    fun fileSink(): Flushable? = fileSink

    fun setFileSink(sink: Flushable?) {
        fileSink = sink
    }
}
