/*
 * Parameters for keyboard.init, with the mode string defaulting to adjustNothing.
 */
package keyboard

import com.google.gson.annotations.SerializedName

data class KeyboardInitParams(
    @SerializedName("windowSoftInputMode")
    val windowSoftInputMode: String = "adjustNothing"
)
