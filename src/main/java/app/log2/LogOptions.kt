/*
 * Per-call switches; showTrace appends the caller's stack trace to the message.
 */
package app.log2

class LogOptions(
    val showTrace: Boolean = false,
    val verbose: Boolean = false
)
