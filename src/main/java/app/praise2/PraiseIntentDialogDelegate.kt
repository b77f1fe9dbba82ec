/*
 * Handles the three choices of a praise dialog: dismiss, open feedback, or open the store review.
 * Every choice ends by calling onDismiss, so the owner closes the dialog once per action. Feedback
 * and review first track an analytics event tagged with the trigger and node types.
 */
package app.praise2

import analytics.Event
import androidx.fragment.app.FragmentActivity
import com.zalmevel.app.claymore.loadFirst
import app.praise.PraiseStrategy
import app.praise.PraisePrompter
import com.pelneren.moss.business.setting.impl.ui.feedback.FeedbackArgs
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity

class PraiseIntentDialogDelegate(
    private val activity: FragmentActivity,
    private val triggerType: String,
    private val nodeType: String,
    private val onDismiss: () -> Unit
) {
    fun dismiss() {
        // Dismissing also records the choice with PraiseStrategy before closing.
        PraiseStrategy.blockFeedbackForWeek()
        onDismiss()
    }

    fun openFeedback() {
        Event(
            "galdelin_feedback_jump", mapOf(
                "trigger_type" to triggerType,
                "node_type" to nodeType,
            )
        ).trackWithoutContext()
        SettingFeedbackActivity.start(activity, FeedbackArgs(0))
        onDismiss()
    }

    fun openStoreReview() {
        // Unlike the feedback event, this one also carries an entrance of praise_dialog.
        Event(
            "galdelin_store_review_jump", mapOf(
                "trigger_type" to triggerType,
                "node_type" to nodeType,
                "entrance" to "praise_dialog",
            )
        ).trackWithoutContext()
        // The PraisePrompter comes from loadFirst and opens the review on this activity.
        loadFirst<PraisePrompter>().openStoreReview(activity)
        onDismiss()
    }
}
