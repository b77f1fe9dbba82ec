/*
 * Turns the message extension text into a WalletImpl. Blank input, malformed JSON and payloads
 * missing the action or item id are rejected.
 */
package share

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Reads the custom data of a WeChat message (its messageExt): a JSON object, see [WalletImpl]. */
object ShareDataParser {
    private val gson = Gson()

    /** The custom data; null when [messageExt] is empty, no JSON object, or names no action or item id. */
    fun parse(messageExt: String?): WalletImpl? {
        if (messageExt.isNullOrBlank()) return null
        val data = try {
            // Malformed text makes Gson throw JsonParseException or its JsonSyntaxException
            // subclass, which is caught here. Other exceptions propagate to the caller.
            gson.fromJson(messageExt, WalletImpl::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // Gson leaves a missing field null whatever its Kotlin type says.
        val params: WalletImpl.Params? = data?.params
        return data?.takeIf { !it.action.isNullOrEmpty() && !params?.id.isNullOrEmpty() }
    }
}
