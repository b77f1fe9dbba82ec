/*
 * Splits a creation detail item's state into narrow interfaces, one for each part of the page: top
 * bar, action buttons, page list, player, info section, image-edit state and gestures. A single
 * view model can implement them all while each part depends only on the slice it needs. Most
 * members are observable, and the mutable ones can be written by their callers. DetailActions
 * binds to a fragment with a DetailState before its gesture handlers are used.
 */
package app.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.config3.ToolDetailConfig
import app.paging.BaseFragment
import app.status.Status2
import app.ui.binding3.ChangeIndex
import app.video.VideoModel
import app.video.model.PlayerViewModel
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import feed.card.FeedItemDelegate
import videostate.VideoStateItemDelegate

/*
 * The states a creation detail item exposes to its page, its bindings and its action delegates
 * (video.detail.VideoDetailItemViewModel implements them all).
 */

/** The page's top bar: titles and where the page was opened from. */
interface ToolbarState {
    /**
     * This is a plain value, unlike the observable titles below, so it is fixed for the lifetime
     * of the object.
     */
    val entrance: String
    fun isVisible(): Boolean
    fun toolbarVisible(): LiveData<Boolean>
    fun getTitle(): LiveData<String>
    fun titleSource(): LiveData<String>
    fun subtitleSource(): LiveData<String>
    fun canShowAssetTitle(): LiveData<Boolean>
    fun canShowAssetSubtitle(): LiveData<Boolean>
    /**
     * This is mutable, so callers can switch asset mode on and off, and the canShow values can
     * follow it.
     */
    fun notAssetsMode(): MutableLiveData<Boolean>
    fun scene(): String?
    fun entranceTag(): String?
}

/** The item's action buttons (right-hand column and bottom bar). */
interface ActionButtonState {
    /**
     * The bottom bar and the right-hand column each have their own state item, so one can be
     * swapped without touching the other.
     */
    fun stateItem(): MutableLiveData<VideoStateItemDelegate>
    fun rightStateItem(): MutableLiveData<VideoStateItemDelegate>
    fun likeLabelState(): LiveData<LiveData<String>>
    fun actionButtonModel(): LiveData<ActionButtonContract.ActionButtonConfig>
    fun nestedFlags(): LiveData<LiveData<Boolean>>
    fun notLockedState(): LiveData<LiveData<Boolean>>
    fun hidingState(): LiveData<Boolean>
    fun imageFeedState(): LiveData<Boolean>
    fun buttonLabel(): LiveData<String>
    fun actionLabel(): LiveData<String>
    fun actionInfo(): LiveData<ToolDetailConfig>
    fun reusable(): LiveData<Boolean>
    fun imageTemplate(): LiveData<Boolean>
    fun downloadHidden(): LiveData<Boolean>
    fun useAsReferenceVisible(): LiveData<Boolean>
    /**
     * The value type is nullable, so observers must handle null as well as true and false.
     */
    fun loaded(): LiveData<Boolean?>
}

/** The item's pages (an image template's images, an asset batch) and the selected one. */
interface ListState {
    val selectedFeedId: LiveData<String>
    /**
     * This is a plain var, not observable; selectedPosition is the stream to watch for changes.
     */
    var selectedIndex: Int
    fun feedDisplayItems(): LiveData<List<FeedDisplayItem>>
    fun assetModels(): LiveData<List<FeedItemDelegate.FeedItem>>
    fun selectedPosition(): LiveData<Int>
    /**
     * This is mutable, so callers can post a ChangeIndex value to move the selection.
     */
    fun changeIndex(): MutableLiveData<ChangeIndex>
    /**
     * This is read synchronously and may be null when nothing is selected.
     */
    fun selectedStateItem(): VideoStateItemDelegate?
    fun loadOnStart(): Boolean
}

/** What the page's player plays. */
interface PlayerState {
    /**
     * A MediatorLiveData, so an implementer can add sources that feed the player model.
     */
    val videoState: MediatorLiveData<PlayerViewModel>
    fun videoModel(): LiveData<VideoModel?>
    fun videoStateItem(): MutableLiveData<VideoStateItemDelegate>
}

/** The info section: prompt and tags. */
interface DialogState {
    fun promptText(): LiveData<CharSequence>
    fun hasText(): LiveData<Boolean>
    fun tags(): LiveData<List<VideoTagModel>>
}

/** An image-edit result's state. */
interface ImageDetailState {
    fun isImageEditItem(): LiveData<Boolean>
    fun imageEditLoading(): MutableLiveData<Boolean>
    /**
     * This is a plain Boolean, so it is read once and not observed.
     */
    fun hasParentTemplate(): Boolean
}

/** The shown item and its generation status, and what the page's gestures (GestureViewDelegate) read. */
interface DetailState {
    fun displayItem(): MutableLiveData<FeedDisplayItem>
    fun createStatus(): LiveData<Status2>
    fun doubleTapLikeEnabled(): LiveData<Boolean>
    fun videoState(): LiveData<VideoStateItemDelegate>
    fun currentItem(): LiveData<FeedDisplayItem>
    fun imageFeedItems(): LiveData<List<FeedDisplayItem>>
    fun currentImageIndex(): LiveData<Int>
    fun entranceScene(): String?
    fun folderId(): String
    /**
     * This is separate from createStatus, which reports the generation status instead of the
     * page's load.
     */
    fun loadStatus(): LiveData<Status2>
}

/** The page's gestures: a double tap likes, a long press opens the more sheet. */
interface DetailActions {
    /**
     * Either tap callback may be null, and then that tap only gets the default handling.
     */
    fun BaseFragment.bind(model: DetailState, onDoubleTapCallback: (() -> Unit)?, onSingleTapCallback: (() -> Unit)?)
    /**
     * These return Boolean, whether or not the gesture was handled.
     */
    fun handleDoubleTap(): Boolean
    fun handleLongPress(): Boolean
    fun showMoreDialog()
}
