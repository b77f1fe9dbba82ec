package app.ui.state2

import app.meta.StringResourcesFactory

/**
 * The four states a screen can be in; a `when` over it needs no else branch.
 */
sealed class ScreenState {
    data object Loading : ScreenState()
    /**
     * Each omitted argument is looked up by key from a new factory instance every time an instance
     * is constructed.
     */
    data class Empty (
        val title: String = StringResourcesFactory.create().getString("no_content_default"),
        val retryText: String = StringResourcesFactory.create().getString("retry_button")
    ) : ScreenState()

    data object Success : ScreenState()

    /**
     * Defaults resolve the same way as in Empty, adding a message alongside the title and retry
     * text.
     */
    data class Error(
        val title: String = StringResourcesFactory.create().getString("newwork_issue_title"),
        val message: String = StringResourcesFactory.create().getString("network_error_message"),
        val retryText: String = StringResourcesFactory.create().getString("retry_button")
    ) : ScreenState()
}
