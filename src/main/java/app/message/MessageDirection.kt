/*
 * A two-value enum that marks a message's direction relative to the server.
 */
package app.message

/** Whether a message goes to the server (OUT) or came from it (IN). */
enum class MessageDirection {
    IN,
    OUT
}
