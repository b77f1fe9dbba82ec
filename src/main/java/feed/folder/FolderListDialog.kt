/*
 * Shows a bottom sheet that adds the videos carried in AddToFolderArgs to a folder the user picks.
 * show first prefetches the folder list into AssetRepository.cache and only then shows the dialog.
 * onViewCreated sizes the list area from that cache and hosts a FolderListFragment, whose adapter
 * changes resize the sheet later. A folder click sends the add request, shows a toast, calls the
 * caller's callback and dismisses. Creating a new folder refreshes the hosted list.
 */
package feed.folder

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.business.feed.api.AddToFolderArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FolderItem
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setHeight
import app.common3.dpToPxInt
import kotlinx.coroutines.Dispatchers
import app.folder.ui.FolderListFragment
import app.folder.ui.ListStyle
import feed2.FilterType
import analytics.Event
import feed.asset.AssetRepository
import feed.databinding.FolderListDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 添加视频到文件夹弹框
 * 其他模块通过[show]方法打开此弹框
 */
class FolderListDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG_DIALOG = "FolderListDialog"

        const val FOLDER_LIST_ARGS_KEY = "folder_list_args"

        /**
         * 统一弹框入口
         * @param fm 弹窗FragmentManager
         * @param args 操作所需要的入参信息[AddToFolderArgs]
         * @param callback 添加到文件夹完成之后的回调
         */
        fun show(fm: FragmentManager, args: AddToFolderArgs, callback: ((FolderItem) -> Unit)? = null) {
            // The prefetch suspends, so showing runs in a coroutine on Main. The dialog appears
            // only after the folder list returns or 1 second passes. On timeout, withTimeoutOrNull
            // stores null in the cache, and onViewCreated then keeps the layout's own height.
            CoroutineScope(Dispatchers.Main).launch {
                FolderListDialog().apply {
                    arguments = bundleOf(FOLDER_LIST_ARGS_KEY to args)
                    folderSelectedListener = callback
                }.also { d ->
                    // 预加载文件夹列表
                    AssetRepository.cache = withTimeoutOrNull(1_000) {
                        AssetRepository.getFolderList(filterType = FilterType.All)
                    }

                    // If the manager saved its state or was destroyed during the prefetch, the
                    // dialog is never shown and the callback never runs.
                    if (!fm.isStateSaved && !fm.isDestroyed) {
                        d.show(fm, TAG_DIALOG)
                    }
                }
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.folder_list_dialog

    override val expandOnOpen: Boolean = false

    /**
     * Set only by show and not stored in arguments, so a dialog recreated from saved state has no
     * listener.
     */
    private var folderSelectedListener: ((FolderItem) -> Unit)? = null

    override val binding: FolderListDialogBinding?
        get() = super.binding as? FolderListDialogBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 动态计算弹框高度
        val itemHeight = dpToPxInt(56f)
        // With 56dp rows, 3 folders give 168dp, and 8 folders are capped at 280dp (five rows).
        val maxDialogHeight = 5 * itemHeight
        // A null cache or an empty folder list skips this step, leaving the height from XML until
        // the adapter observer below runs.
        AssetRepository.cache?.payload?.fileInfos?.size?.takeIf { it > 0 }?.let { size ->
            // 按数量计算高度，最多展示maxDialogHeight高度
            binding?.folderListLayout?.setHeight((size * itemHeight).coerceAtMost(maxDialogHeight))
        }

        // A list restored with this dialog is kept (adding another would stack a second list under
        // the same tag); it still gets the height observer below.
        val restoredList = childFragmentManager.findFragmentByTag("FolderListFragment") as? FolderListFragment
        (restoredList ?: FolderListFragment.newInstance(ListStyle.List)).apply {
                // Waits for the child's view lifecycle owner, because its viewModel adapter is
                // used only once a view exists. Each non-null owner registers another adapter
                // observer.
                viewLifecycleOwnerLiveData.observe(this) { vo ->
                    vo ?: return@observe

                    // 监听列表数据变化，动态调整弹框高度
                    viewModel.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        // Only full-change notifications are overridden, so range-only updates do
                        // not resize the sheet.
                        override fun onChanged() {
                            val calculatedHeight = viewModel.adapter.itemCount * itemHeight
                            // An empty list uses the full 280dp rather than 0, so the sheet does
                            // not collapse; for example, 0 items gives 280dp and 2 items give
                            // 112dp.
                            val validateHeight = if (calculatedHeight > 0) {
                                // 如果计算高度大于0，说明有数据，限制最大高度，取数量计算高度的和配置的最大高度的最小值
                                calculatedHeight.coerceAtMost(maxDialogHeight)
                            } else {
                                // 如果计算高度小于等于0，说明数据为空，则使用默认的最大高度
                                maxDialogHeight
                            }

                            this@FolderListDialog.binding?.folderListLayout?.apply {
                                // Resizes only on a real change, then reapplies peekHeight so the
                                // sheet follows the new list height.
                                if (height != validateHeight) {
                                    setHeight(validateHeight)
                                    this@FolderListDialog.setSheetHeight(this@FolderListDialog.peekHeight)
                                }
                            }
                        }
                    })
                }
            }.let { if (restoredList == null) childFragmentManager.beginTransaction().add(R.id.folderListLyt, it, "FolderListFragment").commit() }
    }

    override fun createBinding(view: View): ViewBinding = FolderListDialogBinding.bind(view).apply {
        // Exposes this dialog to the layout as its viewModel variable.
        viewModel = this@FolderListDialog
    }

    fun showCreateFolderDialog() {
        // 埋点
        Event("new_folder_create_click", mutableMapOf<String, Any>("scene" to "add_to_folder")).trackFragment(this)

        // The result arguments are ignored. The list, found by the same tag used in onViewCreated,
        // is refreshed only while this dialog is still active.
        NameEditViewModel.show(childFragmentManager, null, object : NameEditViewModel.Callback2 {
            override fun onResult(needToCreate: Boolean, folderID: String, name: String?) {
                if (isFragmentActive()) {
                    val folderListFragment = childFragmentManager.findFragmentByTag("FolderListFragment") as? FolderListFragment
                    folderListFragment?.viewModel?.refresh(true)
                }
            }
        })
    }

    /**
     * 添加到文件夹，处理异步请求，并且提示
     */
    fun onFolderItemClick(which: FolderItem) {
        // If the args cannot be read, the click does nothing, and so does an empty video list
        // below.
        val folderArgs: AddToFolderArgs = ResourceUtils.tryOrNull {
            arguments?.getParcelable<AddToFolderArgs>(FOLDER_LIST_ARGS_KEY)
        } ?: return

        // 获取需要添加到文件夹的视频ID列表，如果为空则直接返回
        val videoIds = folderArgs.videoIds.takeIf { it.isNotEmpty() } ?: return

        // Copies the caller's event params and adds the target folder. The original folder is
        // added only when it is non-empty.
        Event("selection_add_to_folder_confirm", folderArgs.eventParams.toMutableMap<String, Any>().also {
            it["target_folder_id"] = which.folderID
            folderArgs.originFolderId.takeIf { it.isNotEmpty() }?.let { folderId ->
                it["original_folder_id"] = folderId
            }
        }).trackFragment(this)

        // Runs in lifecycleScope, so the request is cancelled if the dialog is destroyed. On
        // success it shows a toast, calls the callback and then dismisses. Any other result,
        // including a null response, shows the response's error message and leaves the dialog
        // open.
        lifecycleScope.launch {
            val resp = AssetRepository.addVideoToFolder(which.folderID, videoIds)
            if (resp?.isSuccess == true) {
                ResourceUtils.showToast(R.string.toast_text_success)
                folderSelectedListener?.let {
                    it(which)
                }
                // 被选中后关闭对话框
                dismissSafely()
            } else {
                // 统一处理错误
                ResourceUtils.showToast(resp?.status?.errorMessage)
            }
        }
    }
}
