/*
 * Shows a non-cancelable bottom sheet explaining push permission and reports the user's choice
 * through one callback. show creates the dialog, stores the callback in onResult and shows it
 * under a fixed tag. Data binding receives the dialog itself as its model. onConfirm reports true,
 * while onCancel and onDismiss2 report false, and each then dismisses the sheet.
 */
package app.init

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.permission.PushPermissionTipBinding
import com.pelneren.moss.business.router.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely

/**
 * 推送权限说明弹窗，结果通过回调返回（true 表示确认）。
 */
class PushPermissionTipDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "PushPermissionTipDialog"

        fun show(manager: FragmentManager, callback: (isManual: Boolean) -> Unit) {
            PushPermissionTipDialog().apply { onResult = callback }
                .show(manager, TAG)
        }
    }

    /**
     * Set only by show; while it is null, the handlers just dismiss without reporting.
     */
    var onResult: ((isManual: Boolean) -> Unit)? = null

    override val cancelable: Boolean = false

    override val layoutRes: Int = R.layout.router_push_permission_tip_dialog

    /**
     * Dragging is tied to cancelable, so with cancelable false the sheet cannot be dragged.
     */
    override val draggable: Boolean get() = cancelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createBinding(view: View): ViewBinding =
        PushPermissionTipBinding.bind(view).apply {
            model = this@PushPermissionTipDialog
            lifecycleOwner = viewLifecycleOwner
            // Applies the model at once so the views are filled before the first draw.
            executePendingBindings()
        }

    /** 取消：回调 false 并关闭弹窗 */
    fun onCancel() {
        onResult?.invoke(false)
        dismissSafely()
    }

    /** 确认：回调 true 并关闭弹窗 */
    fun onConfirm() {
        onResult?.invoke(true)
        dismissSafely()
    }

    /** 关闭：回调 false 并关闭弹窗 */
    fun onDismiss2() {
        onResult?.invoke(false)
        dismissSafely()
    }
}
