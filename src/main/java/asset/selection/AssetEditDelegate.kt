/*
 * Drives the selection (edit) mode of an AssetFragment. setFragment must run first, because every
 * other method reads the lateinit fragment and its viewModel. Entering selection switches the view
 * model's selectionMode and adds a tagged action fragment over the activity content; its action
 * callback sends each action to one of the batch methods below. Each batch method logs an event
 * built from the selected cards, then opens a dialog or calls a view model batch operation, and
 * clears the selection when done. Clearing resets every card and section item, refreshes the count
 * text and dismisses the fragment found by the same tag.
 */
package asset.selection

import analytics.Event
import androidx.fragment.app.commitNow
import annotations.ClaymoreServiceLoader
import app.feed3.toImageTemplateDisplayItems
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.feed.api.AddToFolderArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.uikit.widget.ButtonStyles
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentInactive
import detail.video.DetailNavigator
import feed.asset.AssetFragment
import feed.asset.SelectionMode
import feed.asset.binder.AssetCardBinder
import feed.asset.binder.AssetSectionBinder
import feed.folder.FolderListDialog
import feed2.FolderType

/**
 * Selection/edit mode implementation of [AssetViewEdit].
 *
 * This delegate handles selection-related logic including:
 * - Entering and exiting selection mode
 * - Managing the action toolbar
 * - Batch operations (download, favorite, add to folder, delete, remove from folder)
 */
class AssetEditDelegate : AssetViewEdit {
    /**
     * The fragment that this delegate is managing edit actions for.
     */
    private lateinit var fragment: AssetFragment

    /**
     * Must be called before any other member; otherwise reading the lateinit fragment throws
     * UninitializedPropertyAccessException.
     */
    override fun AssetFragment.setFragment() {
        this@AssetEditDelegate.fragment = this
    }

    override fun onSelectionClick() {
        Event("selection_click", mutableMapOf()).trackFragment(fragment)
        // The mode is set even when the action fragment already exists, so a repeated click
        // re-asserts Selection without adding a second bar.
        fragment.viewModel.selectionMode.value = SelectionMode.Selection
        // This tag lookup is the only guard against duplicate action bars. The same literal tag is
        // used when adding, dismissing and removing, so all these places must stay in sync.
        val existingFragment =
            fragment.activity?.supportFragmentManager?.findFragmentByTag("AssetEditActionFragment") as? AssetActionListener
        if (existingFragment != null) return // Already added

        // With no attached activity, the safe calls skip the whole transaction, which leaves
        // selection mode on with no action bar.
        fragment.activity?.supportFragmentManager?.beginTransaction()?.apply {
            // Adding it to android.R.id.content overlays the activity's whole content view.
            // isFolderDetail is read once here, so a later folderType change does not reach a bar
            // that is already shown.
            add(
                android.R.id.content,
                AssetActionListener.newInstance(
                    isFolderDetail = fragment.viewModel.folderType.value == FolderType.FolderDetail,
                    onActionListener = object : AssetActionListener.OnActionListener {
                        // Maps each toolbar action to the batch method of this delegate that
                        // handles it.
                        override fun onAction(type: AssetActionListener.ActionType) {
                            when (type) {
                                AssetActionListener.ActionType.Download -> showDownloadDialog()
                                AssetActionListener.ActionType.Favorite -> toggleFavorite()
                                AssetActionListener.ActionType.AddToFolder -> showAddToFolder()
                                AssetActionListener.ActionType.Delete -> showDeleteConfirm()
                                AssetActionListener.ActionType.RemoveFromFolder -> showRemoveConfirm()
                            }
                        }
                    }
                ),
                "AssetEditActionFragment"
            )
            // commit is asynchronous, so a findFragmentByTag made right after this call may not
            // see the new fragment yet.
            commit()
        }
    }

    override fun onExitSelection() {
        exitSelectionMode()
    }

    /**
     * Exit selection mode, restore normal state and remove the action fragment.
     */
    fun exitSelectionMode() {
        // The mode is reset first and the selection cleared next. The tagged fragment is then
        // removed synchronously with commitNow, after clearSelection has already asked it to
        // dismiss.
        fragment.viewModel.selectionMode.value = SelectionMode.Normal
        clearSelection()
        // If there is no activity or no tagged action fragment, the method stops here, with mode
        // and selection already reset.
        val fragmentManager = fragment.activity?.supportFragmentManager ?: return
        val actionFragment =
            fragmentManager.findFragmentByTag("AssetEditActionFragment") as? AssetActionListener ?: return
        fragmentManager.commitNow {
            remove(actionFragment)
        }
    }

    /**
     * Clear selection state for all feed cards.
     */
    fun clearSelection() {
        // Only card and section items carry a selected flag; the safe casts skip every other
        // adapter item.
        fragment.viewModel.adapter.items.forEach {
            (it as? AssetCardBinder.Item)?.selected?.value = false
            (it as? AssetSectionBinder.Item)?.selected?.value = false
        }
        // Runs after the flags change, so the count text reflects the now empty selection.
        fragment.viewModel.updateSelectedCountText()
        // Every batch callback ends up here, so finishing any batch operation also hides the
        // action bar.
        dismissActionFragment()
    }

    /**
     * Dismiss the action fragment if it is showing.
     */
    private fun dismissActionFragment() {
        val actionFragment =
            fragment.activity?.supportFragmentManager?.findFragmentByTag("AssetEditActionFragment") as? AssetActionListener
        if (actionFragment != null) {
            // Nothing happens when no fragment with the tag exists or when it is not an
            // AssetActionListener.
            actionFragment.dismiss()
        }
    }

    /**
     * Hides the bar when the host stops; selection mode and item flags are left as they are.
     */
    override fun onFragmentStop() {
        dismissActionFragment()
    }

    // region Batch Operation Helpers

    /**
     * Build event params for batch operations with entity IDs list and folder ID.
     */
    fun buildEventParams(): Map<String, Any> {
        // Example: selected cards with feedKeys "a" and "b", plus one card whose feedItem is null,
        // give "a,b". With nothing selected, the result is an empty string.
        val entityIdList = fragment.viewModel.selectedFeedCards()
            .mapNotNull { it.feedItem.value?.feedKey }
            .joinToString(",")
        // Falls back to an empty folder_id when no folder info is present.
        val selectedFeedAssetId = fragment.viewModel.params?.folderInfo?.dirInfo?.folderID ?: ""
        return mapOf(
            "entity_id_list" to entityIdList,
            "folder_id" to selectedFeedAssetId,
        )
    }

    // endregion

    // region Batch Operation Actions

    /**
     * Show delete confirm dialog and batch delete selected feeds.
     */
    fun showDeleteConfirm() {
        // The click event is logged before the dialog opens, so it is recorded even if the user
        // does not confirm.
        Event("selection_delete_click", buildEventParams()).trackFragment(fragment)

        // The selection is left untouched unless the result is CONFIRM. Only then is the confirm
        // event logged and the view model asked to delete.
        ConfirmDialog.show(
            fragmentManager = fragment.childFragmentManager,
            title = ResourceUtils.getString(R.string.button_delete),
            message = ResourceUtils.getString(R.string.text_video_delete),
            confirmText = ResourceUtils.getString(R.string.button_cancel),
            cancelable = false,
            // The confirm dialog's main button (its cancelText) is the one that confirms.
            cancelText = ResourceUtils.getString(R.string.button_confirm),
            buttonTone = ButtonStyles.WARNING.name,
            onResult = { action ->
                val confirmed = action == ConfirmDialog.Action.CONFIRM
                if (!confirmed) {
                    return@show
                }
                Event("selection_delete_confirm", buildEventParams()).trackFragment(
                    fragment
                )
                fragment.viewModel.batchDelete(fragment) {
                    // Runs as the batch completion callback, so the selection stays visible until
                    // the view model invokes it.
                    clearSelection()
                }
            }
        )
    }

    /**
     * Batch favorite/unfavorite selected feeds.
     */
    fun toggleFavorite() {
        // There is no event and no confirm step here; the selection clears only when batchFavorite
        // calls back.
        fragment.viewModel.batchFavorite(fragment) {
            clearSelection()
        }
    }

    /**
     * Show add to folder dialog for selected feeds.
     */
    fun showAddToFolder() {
        // Returns before logging or showing anything when isFragmentInactive reports true.
        if (fragment.isFragmentInactive()) return
        Event("selection_add_to_folder_click", buildEventParams()).trackFragment(fragment)
        // Empty when no folder info is present; it is passed as the origin folder of the move.
        val selectedFeedAssetId = fragment.viewModel.params?.folderInfo?.folderID ?: ""
        // The event params are rebuilt and turned into strings because AddToFolderArgs takes
        // string values; for example, the entity list "a,b" stays "a,b".
        val extraParams = buildEventParams().mapValues { it.value.toString() }
        val args = AddToFolderArgs(
            videoIds = fragment.viewModel.selectedVideoIds(),
            originFolderId = selectedFeedAssetId,
            eventParams = extraParams
        )
        FolderListDialog.show(
            fragment.childFragmentManager,
            args
        ) {
            // The selection clears only when the folder dialog invokes this callback.
            clearSelection()
        }
    }

    /**
     * Show download dialog for selected feeds.
     */
    fun showDownloadDialog() {
        Event("selection_download_click", buildEventParams()).trackFragment(fragment)
        // Cards without a feedItem are dropped, and each remaining item contributes one or more
        // display items.
        val displayItems: List<FeedDisplayItem> = fragment.viewModel.selectedFeedCards()
            .mapNotNull { it.feedItem.value }
            .flatMap { item ->
                if (item.feedType == FeedType.ImageTemplateFeed) {
                    // An image template feed is expanded into the display items it converts to,
                    // falling back to the card's own item on null. For example, a template
                    // converting to three items adds three entries, while a plain video adds one.
                    item.feed.toImageTemplateDisplayItems() ?: listOf(item)
                } else {
                    listOf(item)
                }
            }

        // The first DetailNavigator found by the service loader opens the batch dialog. Without an
        // activity, the method returns here, before both the dialog and the clearing.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).showVideoMoreDialog(
            fragmentManager = fragment.activity?.supportFragmentManager ?: return,
            args = VideoMoreDialogArgs(
                displayItems = displayItems,
                isBatchOperation = true,
            )
        )
        // The selection is cleared as soon as the dialog is shown; the dialog receives the
        // displayItems list built above.
        clearSelection()
    }

    /**
     * Show remove from folder confirm dialog for selected feeds.
     */
    fun showRemoveConfirm() {
        // Follows the same flow as showDeleteConfirm, but with folder-removal texts and
        // batchRemoveFromFolder, which takes no fragment.
        Event("selection_remove_click", buildEventParams()).trackFragment(fragment)

        ConfirmDialog.show(
            fragmentManager = fragment.childFragmentManager,
            title = ResourceUtils.getString(R.string.folder_remove_from_folder),
            message = ResourceUtils.getString(R.string.folder_remove_from_folder_confrim),
            confirmText = ResourceUtils.getString(R.string.button_cancel),
            cancelable = false,
            // The confirm dialog's main button (its cancelText) is the one that confirms.
            cancelText = ResourceUtils.getString(R.string.button_confirm),
            buttonTone = ButtonStyles.WARNING.name,
            onResult = { action ->
                val confirmed = action == ConfirmDialog.Action.CONFIRM
                if (!confirmed) {
                    return@show
                }
                Event("selection_remove_confirm", buildEventParams()).trackFragment(
                    fragment
                )
                fragment.viewModel.batchRemoveFromFolder {
                    // The selection stays until batchRemoveFromFolder invokes this callback.
                    clearSelection()
                }
            }
        )
    }

    // endregion
}
