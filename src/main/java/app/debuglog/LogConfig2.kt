/*
 * Holds enabled and verbose flags, both false unless given.
 */
package app.debuglog

class LogConfig2(
    val enabled: Boolean = false,
    val verbose: Boolean = false
)
