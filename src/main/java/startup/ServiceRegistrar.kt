/*
 * Lets each module contribute its account services through one registration call.
 */
package startup

/** Registers a part's account services with AccountManager when the account layer starts. */
interface ServiceRegistrar {
    fun registerServices()
}
