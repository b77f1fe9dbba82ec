/*
 * Extension aliases that let the owner page reach the detail item's view model, its beans and the
 * wiper under the page's own names. Each alias is a one-line forward to an existing member and
 * holds no state. A getter here returns whatever the forwarded member returns at the moment it is
 * read.
 */
package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.status.Status2
import app.video.model.PlaybackState
import app.video.model.PlayerViewModel
import app.wiper.EnhancedVideoWiperDelegate
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.PermissionInfo
import video.detail.VideoDetailItemViewModel

// The owner page's names for the detail item's view model, its beans and the wiper, as
// OwnerDetailItemFragment reads them.

/** The item the page was opened with. */
internal val VideoDetailItemViewModel.item: DetailItem get() = detailItem

internal val VideoDetailItemViewModel.createStatus: LiveData<Status2> get() = createStatus()

internal val VideoDetailItemViewModel.displayItem: MutableLiveData<FeedDisplayItem> get() = displayItem()

/** Whether the item's detail has loaded (the wiper starts then). */
internal val VideoDetailItemViewModel.stateResume: LiveData<Boolean?> get() = loaded()

/** The shown item's kind. */
internal val VideoDetailItemViewModel.itemType: LiveData<FeedType> get() = displayItem().map { it.feedType }

internal val VideoDetailItemViewModel.player: LiveData<PlayerViewModel> get() = videoState

internal val VideoDetailItemViewModel.entranceScene: String? get() = entranceScene()

internal val VideoDetailItemViewModel.folderId: String get() = folderId()

/** Loads the item's detail again. */
internal fun VideoDetailItemViewModel.refreshData() = fetchItemDetail()

internal val PlayerViewModel.playbackState: LiveData<PlaybackState> get() = playState

internal val FeedType.isAudio: Boolean get() = this == FeedType.AudioFeed

internal val FeedType.typeName: String get() = name

internal val FeedDisplayItem.itemCardType: FeedType get() = feedType

/**
 * A null string becomes "", so callers always get a non-null value.
 */
internal fun String?.typeOrDefault(): String = orEmpty()

/**
 * Writes the flag in place on the PermissionInfo object, so every holder of that same object sees
 * the change.
 */
internal fun PermissionInfo.setBookmarked(bookmarked: Boolean) {
    isBookmarked = bookmarked
}

/** Closes the page the fragment is on. */
internal fun finishPage(fragment: Fragment) {
    // Does nothing when the fragment is no longer attached to an activity.
    fragment.activity?.finish()
}

// The wiper's calls by the page: started once the item has loaded, paused with the page, reset
// when playback begins.
internal fun EnhancedVideoWiperDelegate.start(item: FeedDisplayItem, scene: String?, onFinished: () -> Unit) =
    playIfNeeded(item, scene, onFinished)

internal fun EnhancedVideoWiperDelegate.pause() = stopWiper()

internal fun EnhancedVideoWiperDelegate.release() = reset()

/** The video a state item is about. */
internal val videostate.VideoStateItemDelegate.stableKey: String get() = feedId

internal val <S> app.ui.state.StateWrapper<S>.stateValue: S get() = state

/** Whether the creation is in the user's favourites (its bookmark flag). */
internal fun com.pelneren.moss.common.bean.video.Feed.isNsfwFlag(): Boolean = permissionInfo.isBookmarked

internal val FeedDisplayItem.feedId: String get() = feedKey
