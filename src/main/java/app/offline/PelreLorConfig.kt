/*
 * Gson-mapped bundle config whose derived properties pick a resource type and an entry file.
 */
package app.offline

import app.base.BundleConfig
import com.google.gson.annotations.SerializedName

data class PelreLorConfig(
    @SerializedName("package_type") val packageType: String? = null,
    @SerializedName("entry") val entry: String? = null,
    @SerializedName("domain") val domain: Domain? = null,
    @SerializedName("mapping") val mapping: List<String>? = null
) {
    /**
     * Only h5 and rn are recognised; null or any other type falls back to RESOURCE.
     */
    val resourceType: BundleConfig
        get() = when (packageType) {
            "h5" -> BundleConfig.H5
            "rn" -> BundleConfig.RN
            else -> BundleConfig.RESOURCE
        }

    val entryPath: String
        get() = entry ?: when (resourceType) {
            BundleConfig.H5 -> "index.html"
            BundleConfig.RN -> "index.js"
            BundleConfig.RESOURCE -> ""
        }
}
