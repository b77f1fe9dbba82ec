/*
 * One in-memory log entry; level is a plain Int chosen by the caller.
 */
package app.log2

class LogRecord(
    val timestamp: Long,
    val level: Int,
    val tag: String,
    val message: String
)
