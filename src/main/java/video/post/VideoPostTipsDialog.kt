/*
 * Shows a bottom sheet from a data-bound layout whose binding variable is the dialog itself, so
 * the layout can call onClickDialogClose to dismiss it. Callers open it through the companion show
 * method, which builds a new instance and shows it under a fixed tag.
 */
package video.post

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import detail.databinding.DetailVideoPostTipsDialogBinding

internal class VideoPostTipsDialog : BaseBottomSheetDialogFragment() {

    override val layoutId: Int = R.layout.detail_video_post_tips_dialog

    override fun bindView(view: View): ViewBinding {
        return DetailVideoPostTipsDialogBinding.bind(view).apply {
            viewModel = this@VideoPostTipsDialog
            // Tying the binding to the view lifecycle lets layout expressions observe LiveData
            // only while the view exists.
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    fun onClickDialogClose() {
        dismissSafely()
    }

    companion object {

        /**
         * Each call creates a new dialog; nothing here checks whether one with this tag is already
         * showing.
         */
        fun show(fragmentManager: FragmentManager) {
            val dialog = VideoPostTipsDialog()
            dialog.show(fragmentManager, "VideoPostTipsDialog")
        }
    }
}
