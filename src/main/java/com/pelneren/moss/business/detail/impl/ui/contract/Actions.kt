/*
 * Two interfaces join the detail item's action column to its page. Actions receives the column's
 * taps and is bound once to a page and a Model. Model supplies the live state the column reads
 * back: the shown item's video state, the page's items, the share source and the owner flag.
 */
package com.pelneren.moss.business.detail.impl.ui.contract

import androidx.lifecycle.LiveData
import app.paging.BaseFragment
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import videostate.VideoStateItemDelegate

/** The taps of a detail item's right-hand action column (VideoRightActionButtonViewDelegate). */
interface Actions {
    fun onLikeClick()

    fun onPostClick()

    /** Opens the more sheet, with its download rows. */
    fun onDownloadClick()

    fun onBananaCreateClick()

    fun onAiEditClick()

    fun onShareClick()

    /** Binds the column to the page [v] (the like button, the like store) and its [model]. */
    fun bind(v: BaseFragment, model: Model)
}

/** What the action column reads from its page. */
interface Model {
    /** The shown item's video state (like, favourite and post states). */
    fun currentItemData(): LiveData<VideoStateItemDelegate>

    /** The page's items, for an image template's batch. */
    fun itemsData(): LiveData<List<FeedDisplayItem>>

    /** The share source reported with a share link. */
    fun shareSource(): String

    fun isOwner(): LiveData<Boolean>
}
