/*
 * Shows preset dialogs with fixed texts: most methods call into InfoDialogHelper, while the
 * advanced settings dialog builds its fragment from BottomInfoDialogData and wires its callbacks
 * itself. The confirm and settings callbacks consult the small predicate and state helpers at the
 * end of the object to decide whether to dismiss.
 */
package com.pelneren.moss.common.ui.dialog.info

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentManager

object InfoDialogPresets {

    fun showVideoEditPromo(fragmentManager: FragmentManager, imageUrl: String) {
        // The action handler is a non-null no-op lambda, and the primary button only dismisses.
        InfoDialogHelper.showTitledBottomInfoDialog(
            fragmentManager = fragmentManager,
            title = "",
            content = "我们推出了全新的视频编辑功能，快来体验吧！",
            imageUrl = imageUrl,
            actionText = "",
            primaryText = "",
            onActionClick = { _ -> },
            onPrimaryClick = { dialog -> dialog.dismiss() }
        )
    }

    fun showRecommendHint(fragmentManager: FragmentManager) {
        val content = SpannableStringBuilder().apply {
            append("")
            append("")
            append("", StyleSpan(Typeface.BOLD), 0)
            // Each bullet starts with a newline, so it renders on its own line below the text
            // appended before it.
            append("\n• 智能推荐算法")
            append("\n• 社交分享功能")
        }

        InfoDialogHelper.showInfoDialogWithOptions(
            fragmentManager = fragmentManager,
            title = "",
            content = content,
            primaryText = "",
            secondaryText = "",
            onPrimaryClick = { dialog -> dialog.dismiss() }
        )
    }

    fun showDeleteConfirmDialog(fragmentManager: FragmentManager) {
        InfoDialogHelper.showConfirmDialog(
            fragmentManager = fragmentManager,
            title = "",
            message = "删除后无法恢复，确定要删除吗？",
            confirmText = "",
            cancelText = "",
            onConfirm = { dialog ->
                if (isAdvancedAllowed()) {
                    dialog.dismiss()
                } else {
                    // When the check fails the confirm dialog is not dismissed, so the error
                    // dialog opens while it is still showing.
                    showErrorDialog(fragmentManager, "")
                }
            }
        )
    }

    fun showConfirmOperationDialog(fragmentManager: FragmentManager) {
        // Confirm and cancel texts use showConfirmDialog's defaults, and no cancel callback is
        // given.
        InfoDialogHelper.showConfirmDialog(
            fragmentManager = fragmentManager,
            title = "",
            message = "您确定要执行此操作吗？",
            onConfirm = { dialog ->
                dialog.dismiss()
            }
        )
    }

    fun showErrorDialog(fragmentManager: FragmentManager, errorMessage: CharSequence) {
        // The OK button only dismisses; no dismiss callback is set.
        InfoDialogHelper.showOkDialog(
            fragmentManager = fragmentManager,
            title = "",
            message = errorMessage,
            okText = "",
            onOk = { dialog ->
                dialog.dismiss()
            }
        )
    }

    fun showAdvancedSettingsDialog(fragmentManager: FragmentManager) {
        val dialogData = BottomInfoDialogData.createOnlyText("", "这里是一些高级配置选项", "", "", "")
        // Built directly rather than through InfoDialogHelper, so callbacks are set after
        // construction and the dialog is shown under its own tag.
        val dialog = BottomInfoDialogFragment.newInstance(dialogData)
        dialog.onActionClick = { _ ->
            prepareAdvancedSettings(fragmentManager)
        }
        // The lambda parameter shadows the outer dialog; when canDismissAdvanced returns false the
        // dialog stays open.
        dialog.onPrimaryClick = { dialog ->
            if (canDismissAdvanced()) {
                dialog.dismiss()
            }
        }
        // clearAdvancedState runs before dismiss, so the state is reset even in a case where the
        // primary check would have kept the dialog open.
        dialog.onSecondaryClick = { dialog ->
            clearAdvancedState()
            dialog.dismiss()
        }
        dialog.show(fragmentManager, "AdvancedSettingsDialog")
    }

    fun isAdvancedAllowed(): Boolean {
        return true
    }

    fun clearAdvancedState() {
    }

    fun canDismissAdvanced(): Boolean {
        return true
    }

    fun prepareAdvancedSettings(manager: FragmentManager) {
    }
}
