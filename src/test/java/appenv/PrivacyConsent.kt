/*
 * Withdraws privacy consent in two places: it clears the consent's MMKV store, then writes false
 * through the property's delegate by reflection so the cached value matches the store.
 */
package appenv

import app.dialog2.PrivacyController
import com.tencent.mmkv.MMKV
import kv.KvPropertyDelegate

/**
 * Takes back the privacy consent that a test gave (PrivacyController keeps it for the process, in
 * its store and in its property's cache), so the next test class starts as a new install.
 */
fun withdrawPrivacyConsent() {
    MMKV.mmkvWithID(PrivacyController.NAME, MMKV.MULTI_PROCESS_MODE).clearAll()
    // grantUserPermission$delegate is the backing field Kotlin generates for a delegated property
    // named grantUserPermission.
    val field = PrivacyController::class.java.getDeclaredField("grantUserPermission\$delegate").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (field.get(PrivacyController) as KvPropertyDelegate<Any?, Boolean>).setValue(PrivacyController, PrivacyController::isPermissionGranted, false)
}
