/*
 * Shows PushPermissionTipDialog twice from an AppCompatActivity, tapping its action button the
 * first time and its close icon the second. Each time it checks that the text is the
 * notification-permission string and that the dialog leaves the fragment manager. The callback
 * must get true for the button and false for the icon.
 */
package app.init

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.permission.PushPermissionTipBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification-permission tip (job 30): the sheet binds its layout through the app's merged
 * binding mapper; its button reports a confirm, its close icon a dismiss, and each closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PushPermissionTipDialogTest {
    @Test
    fun theTipReportsConfirmAndDismissAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        for (tap in listOf<(PushPermissionTipBinding) -> Unit>({ it.actionButton.performClick() }, { it.imageView.performClick() })) {
            PushPermissionTipDialog.show(activity.supportFragmentManager) { results += it }
            // show() commits a fragment transaction, and idling the looper runs it so the tag
            // lookup finds the dialog.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("PushPermissionTipDialog") as PushPermissionTipDialog
            val binding = dialog.binding as PushPermissionTipBinding
            assertEquals(activity.getString(com.example.video.R.string.app_notification_permission), binding.descriptionText.text.toString())
            tap(binding)
            shadowOf(Looper.getMainLooper()).idle()
            // Each tap closes the dialog, so the next pass shows a new one.
            assertFalse(dialog.isAdded)
        }
        assertEquals(listOf(true, false), results)
    }
}
