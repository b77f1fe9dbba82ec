/*
 * A data class, so equality and toString cover all four fields; type, name and folderPath only
 * return bundleType and bundleName again.
 */
package com.mm.uniapp.base

import app.base.BundleType

/**
 * One installed app bundle (offline H5/RN package): where it comes from, its name, version and
 * checksum. Its files lie in a folder named after the bundle.
 */
data class AppBundle(
    val bundleType: BundleType,
    val bundleName: String,
    val version: Int,
    val md5: String
) {
    val type: BundleType get() = bundleType

    val name: String get() = bundleName

    val folderPath: String get() = bundleName
}
