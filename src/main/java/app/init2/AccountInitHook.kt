/*
 * One callback; an implementation does its own preparation in beforeInit.
 */
package app.init2

/** An optional hook that runs just before the account SDK gets its dependency (AccountInitTask). */
interface AccountInitHook {
    fun beforeInit()
}
