package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import app.feed3.getUriOrEmpty
import app.video.model.PlayerViewModel
import app.video.toVideoItem

/**
 * Creates an updater that rebuilds the player model when the feed item's URI changes
 */
@Suppress("UNCHECKED_CAST")
internal fun MutableLiveData<PlayerViewModel>.videoItemUpdater(): (FeedDisplayItem?) -> Unit {
    return { item: FeedDisplayItem? ->
        val viewModel = this.value
        // A null item throws here; callers must pass a non-null feed item.
        val feedDisplayItem = item!!
        val uri = feedDisplayItem.getUriOrEmpty()

        // Only update if URI actually changed
        if (uri != viewModel?.info?.videoUrl) {
            val newVideoItem = feedDisplayItem.toVideoItem()
            // The rebuilt item is written only when it differs from the current value, avoiding a
            // redundant update.
            if (newVideoItem != this.value) {
                this.value = newVideoItem
            }
        }
    }
}
