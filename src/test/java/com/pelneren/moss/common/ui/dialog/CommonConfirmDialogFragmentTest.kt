/*
 * Checks CommonConfirmDialogFragment's action state, which drives both the checkbox and an action
 * button marked `disableWhenUnselected`, and that the button dismisses the dialog and reports its
 * text. The second test shows three different dialog types and recreates the activity; afterwards
 * none of them is left in the fragment manager. `idle` runs between steps so that fragment
 * transactions and main-thread updates take effect before each assertion.
 */
package com.pelneren.moss.common.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.databinding.ConfirmDialogBinding
import com.pelneren.moss.common.model.action.ActionButtonModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonConfirmDialogFragmentTest {

    /**
     * Runs all pending main-looper tasks; both the showing of a dialog and its rebinding after a
     * state change need it before the views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun actionStateRebindsTheCheckboxAndGatesTheButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicked: String? = null
        // The trailing lambda receives the text of the clicked action button.
        CommonConfirmDialogFragment.show(
            fragmentManager = activity.supportFragmentManager,
            title = "Delete the video?",
            desc = "It cannot be restored.",
            actionButtons = listOf(ActionButtonModel("Delete", disableWhenUnselected = true)),
        ) { clicked = it }
        idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag(CommonConfirmDialogFragment.TAG) as CommonConfirmDialogFragment
        val binding = dialog.binding as ConfirmDialogBinding
        // The horizontal container is expected to hold exactly one TextView, the single action.
        val button = binding.horizontalContainer.children.filterIsInstance<TextView>().single()
        assertEquals("Delete", button.text.toString())
        // The layout binds the action state (a LiveData) to the checkbox; the button follows it too.
        assertTrue(binding.selectImage.selectedState)
        assertTrue(button.isEnabled)

        // Each `handleAction` call flips the action state, so one call unchecks the box and
        // disables the button.
        dialog.handleAction()
        idle()
        assertFalse(binding.selectImage.selectedState)
        assertFalse(button.isEnabled)

        // A second flip re-enables the button; the click then reports "Delete" and dismisses the
        // dialog.
        dialog.handleAction()
        idle()
        button.performClick()
        idle()
        assertEquals("Delete", clicked)
        assertNull(activity.supportFragmentManager.findFragmentByTag(CommonConfirmDialogFragment.TAG))
    }

    @Test
    fun aDialogRecreatedWithoutItsCallbackClosesInsteadOfShowingDeadButtons() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CommonConfirmDialogFragment.show(
            fragmentManager = controller.get().supportFragmentManager,
            title = "Delete the video?",
            desc = "It cannot be restored.",
            actionButtons = listOf(ActionButtonModel("Delete")),
        ) {}
        // Three kinds of dialog are shown together, so a single recreation covers all of them.
        ConfirmDialog.show(controller.get().supportFragmentManager, "Delete the video?", "It cannot be restored.", "Confirm") {}
        MultiSelectionsBottomPanelFragment.Builder()
            .withItems(listOf(MultiSelectionsBottomPanelFragment.ItemOption(content = "Delete") {}))
            .show(controller.get().supportFragmentManager)
        idle()

        // A rotation recreates the dialogs without the caller's onClick, onResult or options.
        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(CommonConfirmDialogFragment.TAG))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG))
        // The bottom panel is looked up under this literal tag rather than a constant.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("CommentPanelFragment"))
    }
}
