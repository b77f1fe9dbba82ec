/*
 * A MalformedInputException of input length 0 whose message is the supplied text, not the
 * inherited input-length text.
 */
package app.charset

import java.nio.charset.MalformedInputException

open class CharsetException(message: String) : MalformedInputException(0){
    override val message: String=message
}
