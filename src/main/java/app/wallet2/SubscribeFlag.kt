/*
 * Wraps a single enabled switch that is off unless set.
 */
package app.wallet2

class SubscribeFlag(
    val enabled: Boolean = false
)
