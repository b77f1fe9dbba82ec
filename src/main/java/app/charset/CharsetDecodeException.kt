/*
 * Signals a charset decoding failure, carrying the given message.
 */
package app.charset

class CharsetDecodeException(message: String) : CharsetException(message)
