/*
 * Groups the contracts for a detail item's action buttons. Model and ToolbarState both derive
 * their values from a mutable video state item, so writing a new item is what changes the buttons.
 * ToolbarActions then binds a loading dialog and a fragment to a ToolbarState before its click
 * methods are used.
 */
package app.feed.ui

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config3.ToolDetailConfig
import app.paging.BaseFragment
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import videostate.VideoStateItemDelegate

/**
 * The states of a detail item's action buttons, derived from its current video state item: the
 * right-hand column ([Model], VideoRightActionButtonModelDelegate) and the bottom bar
 * ([ToolbarState], VideoBottomActionButtonModelDelegate), and the bottom bar's taps ([ToolbarActions]).
 */
interface ActionButtonContract {

    /** The reference ("use as") button's text, icon and background. */
    data class ActionButtonConfig(val text: String, val icon: Drawable?, val backgroundColor: Int)

    /**
     * Describes the right-hand column. Every derived LiveData here depends on the state item
     * written to videoStateItem.
     */
    interface Model {
        /**
         * This is mutable so the owner can push a new state item; the derived values below follow
         * it.
         */
        val videoStateItem: MutableLiveData<VideoStateItemDelegate>
        val sourceType: String?
        val loadingState: LiveData<Boolean>
        val alwaysVisibleState: LiveData<Boolean>
        /**
         * These hold a LiveData inside a LiveData, so a view has to observe the outer one and then
         * the inner LiveData it currently holds. The same applies to notLockedState and
         * likeLabelState.
         */
        val nestedFlags: LiveData<LiveData<Boolean>>
        val notLockedState: LiveData<LiveData<Boolean>>
        val likeLabelState: LiveData<LiveData<String>>
        val hidingState: LiveData<Boolean>
        val referenceEnabledState: LiveData<Boolean>
        /**
         * This feeds ActionButtonConfig, whose text, icon and background colour are applied as one
         * value.
         */
        val actionButtonState: LiveData<ActionButtonConfig>
        val imageFeedState: LiveData<Boolean>
        val feedItems: LiveData<List<FeedDisplayItem>>
    }

    /**
     * Describes the bottom bar. Within ActionButtonContract this name means this nested type, not
     * the top-level ToolbarState in the same package.
     */
    interface ToolbarState {
        val stateItem: MutableLiveData<VideoStateItemDelegate>
        val source: String?
        val editable: LiveData<Boolean>
        val hasDownloadUrl: LiveData<Boolean>
        val downloadHidden: LiveData<Boolean>
        val useAsReferenceVisible: LiveData<Boolean>
        val buttonLabel: LiveData<String>
        val useAsLabel: LiveData<String>
        val downloadable: LiveData<Boolean>
        val imageTemplate: LiveData<Boolean>
        val reusable: LiveData<Boolean>
        val actionInfo: LiveData<ToolDetailConfig>
    }

    /** The bottom bar's buttons, bound to a detail page or the info sheet. */
    interface ToolbarActions {
        /**
         * Both bind methods take the same ToolbarState, so the loading dialog and the fragment
         * read one source of state.
         */
        fun LoadingDialogView.bindDialog(model: ToolbarState)
        fun BaseFragment.bindLoadFragment(model: ToolbarState)

        /** The tool action ("Video it"): the tool's page, else the image-to-video creator. */
        fun onUseAsClick()

        /** The reference creation ("Use as" / "All reference"). */
        fun onBananaCreateClick()

        /** Recreate, or edit a tool result again. */
        fun onReuseClick()
    }
}
