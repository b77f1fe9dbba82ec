/*
 * The inherited getTabId returns the key, so its id in home actions is also "create".
 */
package home.tabs

/** The bar's create button: it opens the creator instead of showing a tab of its own. */
class CreateTab : TabContract.TabKey {
    override fun key(): String = "create"

    override fun requiresLogin(): Boolean = false
}
