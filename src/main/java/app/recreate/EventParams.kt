/*
 * Gson-mapped event context holding the name of the originating page.
 */
package app.recreate

import com.google.gson.annotations.SerializedName

data class EventParams(
        @SerializedName(value = "fromPage")
        val fromPage: String?
)
