/*
 * Declares one read-only online flag that the host fills in for the Compose pages to read.
 */
package app.home.compose

/** Whether the device is online, as the host tells the Compose pages (through Koin). */
interface HomeNetwork {
    val connected: Boolean
}
