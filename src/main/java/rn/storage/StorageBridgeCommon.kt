/*
 * Shared constants and a helper that opens one bundle's MMKV store, with an empty bundle name
 * falling back to the default bundle.
 */
package rn.storage

import com.tencent.mmkv.MMKV

internal const val bridgeName = "RNStorageBridge"
internal const val mmkvIdPrefix = "rn_storage_"
internal const val defaultBundleName = "default"

internal fun openMmkv(bundleName: String): MMKV {
    return MMKV.mmkvWithID(mmkvIdPrefix + bundleName.ifEmpty { defaultBundleName })
}
