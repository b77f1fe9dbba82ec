package app.network.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from the statusInfo and data fields; both stay null when absent from the body.
 */
internal data class BaseResp<T>(
    @SerializedName("statusInfo")
    val statusInfo: StatusInfo? = null,
    @SerializedName("data")
    val data: T? = null
) {
    // Not part of the body: Gson leaves it out (it cannot reflect a Throwable on a desktop JVM).
    @Transient
    var error: Throwable? = null
        internal set

    val isSuccess: Boolean
        get() {
            val statusCode = statusInfo?.code

            // A missing statusInfo or code counts as failure, never success.
            return statusCode == 0
        }

    val statusMessage: String?
        get() {
            // An empty message is reported as null.
            return this.statusInfo?.message?.takeIf { it.isNotEmpty() }

        }
}
