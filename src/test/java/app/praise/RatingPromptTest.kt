/*
 * Posts a like_count trigger node through the settings API obtained from the service loader while
 * an activity is on top. It checks that the praise intent dialog is added to that activity with
 * its description and title texts. It then checks that the negative button opens the feedback
 * activity and removes the dialog.
 */
package app.praise

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.setting.binding.PraiseIntentDialogBinding
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.business.setting.impl.ui.praise.intent.PraiseIntentDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rating prompt: a trigger node shows it on the screen on top; "could be better" leads to feedback. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {

    @Test
    fun theRatingPromptShowsAndItsNegativeAnswerOpensFeedback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The settings API is looked up by its interface through the loader; the dialog is
        // expected on the activity built just before, the only screen on top.
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).postTriggerNode("like_count", false, "detail")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PraiseIntentDialog>().single()
        val binding = dialog.binding as PraiseIntentDialogBinding
        // executePendingBindings sets the bound texts now, before they are read.
        binding.executePendingBindings()
        assertEquals("Enjoying the app?", binding.descriptionView.text.toString())
        assertEquals("Your videos are getting likes. How do you like the app?", binding.titleView.text.toString())

        binding.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingFeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The check is only that no PraiseIntentDialog remains, whatever other fragments the
        // manager may hold.
        assertEquals(true, activity.supportFragmentManager.fragments.none { it is PraiseIntentDialog })
    }
}
