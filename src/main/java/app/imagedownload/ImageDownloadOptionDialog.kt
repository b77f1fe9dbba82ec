/*
 * Shows a cancelable bottom sheet with a confirm or cancel choice and reports it as a boolean
 * through a callback held in the companion object. Launcher.show stores the callback before
 * showing a new dialog, and the binding gets the dialog as its variable so the layout can call
 * onConfirm or onCancel. Each button dismisses, invokes the callback once and clears it.
 * onDestroyView also clears it, so closing the sheet any other way delivers no result.
 */
package app.imagedownload

import android.view.View
import androidx.fragment.app.FragmentManager
import app.paging.StatefulViewModel
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import detail.databinding.ImageDownloadOptionDialogBinding

class ImageDownloadOptionDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.image_download_option_dialog

    override val cancelable: Boolean = true

    override val statefulViewModel: StatefulViewModel = StatefulViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        selectionCallback = null
    }

    override val binding: ImageDownloadOptionDialogBinding?
        get() = super.binding as? ImageDownloadOptionDialogBinding

    override fun createBinding(view: View): ImageDownloadOptionDialogBinding {
        return ImageDownloadOptionDialogBinding.bind(view)
            .also { it.viewModel = this }
            .also { it.lifecycleOwner = viewLifecycleOwner }
    }

    fun onConfirm() {
        dismissSafely()
        selectionCallback?.invoke(true)
        selectionCallback = null
    }

    fun onCancel() {
        dismissSafely()
        selectionCallback?.invoke(false)
        selectionCallback = null
    }

    companion object Launcher {
        private const val TAG = "ImageDownloadOptionDialog"
        /**
         * Shared by every instance, so calling show again before the first sheet answers replaces
         * the earlier callback.
         */
        private var selectionCallback: ((Boolean) -> Unit)? = null

        fun show(
            fragmentManager: FragmentManager,
            onSelected: (Boolean) -> Unit,
        ) {
            selectionCallback = onSelected
            val dialog = ImageDownloadOptionDialog()
            dialog.show(fragmentManager, TAG)
        }
    }
}
