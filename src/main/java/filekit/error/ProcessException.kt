/*
 * Exception with message-only and message-with-cause constructors, open to subclasses.
 */
package filekit.error

open class ProcessException : Exception {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
