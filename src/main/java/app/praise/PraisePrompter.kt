/*
 * Declares three ways to prompt: the legacy dialog, the dialog that takes trigger and node types,
 * and openStoreReview.
 */
package app.praise

import android.app.Activity

/** Shows the rating prompt that PraiseStrategy decides on; bound by the setting module. */
interface PraisePrompter {
    /** The older prompt: [onShow] runs once it is on screen. */
    fun showLegacyRatingDialog(activity: Activity, onShow: () -> Unit)

    fun showRatingDialog(activity: Activity, triggerType: String, nodeType: String)

    fun openStoreReview(activity: Activity)
}
