/*
 * Hands back an empty list of FeedbackIssue whenever get() is called.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the feedbackOptions1 setting: no feedback options. */
class FeedbackOptionsDefaults : ValueSupplier<List<FeedbackIssue>> {
    override fun get(): List<FeedbackIssue> = emptyList()
}
