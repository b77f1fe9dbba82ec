/*
 * A fun interface, so a lambda works; payload may be null.
 */
package callback

import org.json.JSONObject

/**
 * Told when a settings category has loaded new values.
 */
fun interface Callback2 {
    fun onSettingChanged(payload: JSONObject?)
}
