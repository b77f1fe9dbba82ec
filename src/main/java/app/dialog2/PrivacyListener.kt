/*
 * Every method has an empty default body, so an implementer overrides only the events it cares
 * about.
 */
package app.dialog2

/** Told by PrivacyController when consent is given and when the device identifiers change. */
interface PrivacyListener {
    fun onPermissionGranted() {}

    fun onOaidReceived(oaid: String?) {}

    fun onDeviceIdUpdated(did: String, flag: Int) {}

    fun onNewDeviceFlagChanged(isNewDevice: Boolean) {}
}
