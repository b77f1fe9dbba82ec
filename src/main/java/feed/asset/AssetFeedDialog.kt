/*
 * A bottom sheet that lets the user pick videos from a feed and add them to one folder.
 * createBinding places an AssetFeedFragment in feedRootLyt. Each selection change the child
 * reports through onSelectionChanged recomputes confirmEnabled from the child's view model.
 * onConfirmClick reads the selected ids from that same child, logs an event and calls
 * AssetRepository.addVideoToFolder on lifecycleScope; success runs the callback and dismisses, and
 * failure shows an error toast. show packs the folder id and filter type into the arguments.
 */
package feed.asset

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.Event
import app.common3.setBottomFullWidth
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.feed.impl.asset.selection.AssetSelectionListener
import feed.databinding.FeedAssetDialogBinding
import feed2.FolderType
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.ErrorToasts
import kotlinx.coroutines.launch

class AssetFeedDialog : BaseBottomSheetDialogFragment(), AssetSelectionListener {
    /**
     * Empty when the key is missing, and onConfirmClick then sends nothing.
     */
    private val folderId: String by lazy { arguments?.getString(FOLDER_ID_KEY) ?: "" }
    /**
     * Null when the key is absent or holds null, so the feed is created with no filter.
     */
    val filterType: Int? by lazy { arguments?.get(FILTER_TYPE_KEY) as? Int }
    /**
     * Kept only in memory, not in the arguments, so a dialog the system recreates has no callback,
     * and the ?.invoke after a successful add does nothing.
     */
    private var onSuccessCallback: (() -> Unit)? = null
    val confirmEnabled = MutableLiveData(false)
    /**
     * Three quarters of the screen width, e.g. 810 for a 1080-pixel screen; it is reused as
     * peekHeight.
     */
    val dialogWidth: Int by lazy { (ResourceUtils.getScreenWidth(requireContext()) * 0.75f).toInt() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setBottomFullWidth()
        Event(
            eventName = "select_media_popup_view",
            params = mapOf("folder_id" to folderId)
        ).run {
            // Logs against the parent fragment when nested, else against the activity; because run
            // is inline, the bare return leaves onViewCreated, so nothing is logged without
            // either.
            if (parentFragment != null) {
                trackFragment(this@AssetFeedDialog)
            } else {
                trackActivity(activity ?: return)
            }
        }
    }

    override val layoutId: Int get() = R.layout.feed_asset_dialog

    override val peekHeight: Int get() = dialogWidth

    override fun createBinding(view: View): ViewBinding {
        val binding = FeedAssetDialogBinding.bind(view)
        binding.asset = this
        binding.selectionListener = this
        // As the other sheets do: the confirm button follows confirmEnabled only with an owner.
        binding.lifecycleOwner = viewLifecycleOwner
        val transaction = childFragmentManager.beginTransaction()
        // The child feed uses the select-dialog folder type and this dialog's filterType;
        // findFeedRoot later looks it up by the feedRootLyt id.
        transaction.replace(R.id.feedRootLyt, AssetFeedFragment.newInstance(AssetFeedParams(feedType = FolderType.SelectDialog.value, filterType = filterType)))
        transaction.commit()
        return binding
    }

    override fun onSelectionChanged() {
        // Any null along the chain, such as a child not yet attached, counts as no selection and
        // disables confirm.
        confirmEnabled.value = findFeedRoot()?.viewModel?.selectedFeedCards()?.isNotEmpty() == true
    }

    fun onCloseClick() {
        dismissSafely()
    }

    fun onConfirmClick() {
        val root = findFeedRoot() ?: return
        val assetIds = root.viewModel.selectedVideoIds()
        if (assetIds.isEmpty() || folderId.isEmpty()) {
            return
        }
        Event(
            eventName = "select_media_popup_confirm",
            params = mapOf("entity_id_list" to assetIds.joinToString(","), "folder_id" to folderId)
        ).run {
            if (parentFragment != null) {
                trackFragment(this@AssetFeedDialog)
            } else {
                // Because run is inline, this return exits onConfirmClick, so with neither a
                // parent fragment nor an activity the add request is never launched.
                trackActivity(activity ?: return)
            }
        }
        lifecycleScope.launch {
            val result = AssetRepository.addVideoToFolder(folderId, assetIds)
            // A null result counts as failure and is passed as is to the error toast; on failure
            // the dialog stays open.
            if (result?.isSuccess() == true) {
                onSuccessCallback?.invoke()
                dismissSafely()
            } else {
                ErrorToasts.showErrorMessage(result)
            }
        }
    }

    fun findFeedRoot(): AssetFeedFragment? {
        // When the fragment is not active this returns null, so callers see no selection.
        return if (isFragmentActive) {
            childFragmentManager.findFragmentById(R.id.feedRootLyt) as? AssetFeedFragment
        } else {
            null
        }
    }

    companion object {
        const val FOLDER_ID_KEY = "folder_id"
        const val FILTER_TYPE_KEY = "filter_type"

        fun show(
            fm: FragmentManager,
            folderID: String,
            filterType: Int?,
            onSuccess: () -> Unit
        ) {
            val dialog = AssetFeedDialog()
            // filterType may be null; the null is stored under its key, and the filterType
            // property reads it back as null.
            dialog.arguments = bundleOf(
                FOLDER_ID_KEY to folderID,
                FILTER_TYPE_KEY to filterType
            )
            dialog.onSuccessCallback = onSuccess
            dialog.show(fm, "AssetFeedDialog")
        }
    }
}
