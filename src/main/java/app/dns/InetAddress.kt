/*
 * Extension shortcuts that query InetAddressTracker's configured-address set directly.
 */
package app.dns

import java.net.InetAddress

fun InetAddress.isConfigured(): Boolean = InetAddressTracker.isConfigured(this)

fun InetAddress.isNotConfigured(): Boolean = InetAddressTracker.isNotConfigured(this)
