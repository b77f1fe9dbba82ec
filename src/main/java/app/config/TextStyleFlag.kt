/*
 * A single yes/no switch that callers read through isEnabled.
 */
package app.config

/** The switch between the small and the large typography set, looked up through Koin. */
interface TextStyleFlag {
    fun isEnabled(): Boolean
}
