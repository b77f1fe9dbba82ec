/*
 * Bottom sheet that edits a folder name. show() stores the folder, or null for a new one, in the
 * arguments, and stores the callback on the instance. When the view is created, the binding gets
 * the shared state and this fragment, and initViews fills in the name and the confirm label.
 * confirm() checks the trimmed name, then calls the repository on the fragment's lifecycle scope;
 * only on success does it report to the callback and dismiss.
 */
package feed.folder

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FolderItem
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import feed.asset.AssetRepository
import feed.databinding.FolderEditDialogBinding
import kotlinx.coroutines.launch

/**
 * The dialog that names a folder: a new one (no folder given) is created, an existing one renamed;
 * the caller hears the result through [Callback2].
 */
class NameEditViewModel : BaseBottomSheetDialogFragment() {

    /** Told the result: whether a folder was created, its id and its name. */
    interface Callback2 {
        fun onResult(needToCreate: Boolean, folderID: String, name: String?)
    }

    /** What the dialog shows: the name being typed, the error under it and the confirm label. */
    class ClickHandler {
        /**
         * Starts empty, so a read before initViews gives an empty name rather than null.
         */
        val name = MutableLiveData("")
        /**
         * A plain field, not LiveData, so the view shows a change only after the binding is
         * invalidated.
         */
        var errorText: String? = null
        val confirmText = MutableLiveData<String>()
    }

    companion object {
        private const val FOLDER_KEY = "folder"
        private const val TAG_DIALOG = "NameEditViewModel"
        private const val MAX_NAME_LENGTH = 30

        fun show(fm: FragmentManager, folder: FolderItem?, callback: Callback2?) {
            NameEditViewModel().apply {
                arguments = bundleOf(FOLDER_KEY to folder)
                this.callback = callback
            }.show(fm, TAG_DIALOG)
        }
    }

    private var callback: Callback2? = null

    val state = ClickHandler()

    /**
     * Read from the arguments on every access; null means a new folder is being created.
     */
    private val folder: FolderItem? get() = arguments?.getParcelable(FOLDER_KEY)

    override val layoutRes: Int = R.layout.folder_edit_dialog

    override fun createBinding(view: View): ViewBinding = FolderEditDialogBinding.bind(view).apply {
        clickHandler = state
        setFolder(this@NameEditViewModel)
        // With the view's lifecycle owner set, the LiveData in state refreshes the bound views as
        // it changes.
        lifecycleOwner = viewLifecycleOwner
    }

    override fun initViews(view: View, bundle: Bundle?) {
        state.name.value = folder?.dirInfo?.dirName.orEmpty()
        state.confirmText.value = getString(if (folder == null) R.string.folder_create else R.string.folder_rename)
    }

    /**
     * Limits input to MAX_NAME_LENGTH characters; a pasted 40-character text is cut to its first
     * 30.
     */
    fun getNameFilters(): Array<InputFilter> = arrayOf(InputFilter.LengthFilter(MAX_NAME_LENGTH))

    /** Creates or renames the folder under the typed name; an empty name only shows the error. */
    fun confirm() {
        // Trimming first means a name of only spaces counts as empty.
        val name = state.name.value.orEmpty().trim()
        if (name.isEmpty()) {
            state.errorText = getString(R.string.folder_name_empty)
            (binding as? FolderEditDialogBinding)?.invalidateAll()
            return
        }
        // Captured once so the coroutine works with a single folder value.
        val editing = folder
        lifecycleScope.launch {
            if (editing == null) {
                val resp = AssetRepository.createFolder(name)
                // On failure nothing is reported and the dialog stays open.
                if (resp.isSuccess) {
                    // A missing payload yields an empty folder id.
                    callback?.onResult(true, resp.payload?.folderID.orEmpty(), name)
                    dismissSafely()
                }
            } else {
                val resp = AssetRepository.renameFolder(editing.folderID, name)
                if (resp.isSuccess) {
                    callback?.onResult(false, editing.folderID, name)
                    dismissSafely()
                }
            }
        }
    }
}
