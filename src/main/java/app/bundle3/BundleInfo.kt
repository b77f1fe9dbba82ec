/*
 * Immutable record of one bundle's type, name, version number and MD5 text.
 */
package app.bundle3

data class BundleInfo(
    val bundleType: Int,
    val bundleName: String,
    val bundleVersion: Int,
    val bundleMd5: String
)
