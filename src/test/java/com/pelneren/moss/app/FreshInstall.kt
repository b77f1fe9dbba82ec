/*
 * Resets the process-wide consent state between tests: both MMKV stores are emptied, then the two
 * delegated flags are rewritten through their own delegates, because emptying the stores alone
 * leaves the values the delegates already hold.
 */
package com.pelneren.moss.app

import app.dialog2.PrivacyController
import com.tencent.mmkv.MMKV
import kv.KvPropertyDelegate

/**
 * The privacy consent lives for the process (read once from the app's store, as on a phone); tests
 * that share the process start over as a fresh install: consent not given, first dialog due.
 */
@Suppress("UNCHECKED_CAST")
fun freshInstall() {
    MMKV.mmkvWithID(PrivacyController.NAME, MMKV.MULTI_PROCESS_MODE).clearAll()
    MMKV.defaultMMKV().clearAll()
    // Kotlin keeps a delegated property's delegate in a private field whose name ends in
    // $delegate, and reflection reaches it there.
    val consent = PrivacyController::class.java.getDeclaredField("grantUserPermission\$delegate")
        .apply { isAccessible = true }.get(PrivacyController) as KvPropertyDelegate<Any?, Boolean>
    consent.setValue(PrivacyController, PrivacyController::isPermissionGranted, false)
    // This delegate sits in a static field, so get takes null.
    val firstDialog = MainSplashActivity::class.java.getDeclaredField("startPrivacyDialog\$delegate")
        .apply { isAccessible = true }.get(null) as KvPropertyDelegate<Any?, Boolean>
    firstDialog.setValue(null, PrivacyController::isPermissionGranted, true)
}
