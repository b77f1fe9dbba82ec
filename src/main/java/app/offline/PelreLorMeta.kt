package app.offline

import com.google.gson.annotations.SerializedName

/**
 * app/offline/PelreLorMeta.kt
 *
 * Immutable data class describing an offline bundle's metadata.
 */

data class PelreLorMeta(
    @SerializedName("bundle_name")    val bundleName:    String? = null,
    @SerializedName("bundle_version") val bundleVersion: Int?    = null
)
