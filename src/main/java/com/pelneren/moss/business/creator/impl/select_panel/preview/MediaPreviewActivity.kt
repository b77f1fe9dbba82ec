/*
 * Each open call writes all five static fields before starting the page, and the intent carries
 * only the start index, so a later open replaces an earlier caller's provider and callbacks.
 */
package com.pelneren.moss.business.creator.impl.select_panel.preview

import android.content.Context
import android.content.Intent
import app.media.MediaItem
import com.pelneren.moss.common.ui.activity.ContainerActivity
import mediapreview.MediaPreviewChangeConfig

/**
 * The media preview of the callers' items ([dataProvider]), opened at one of them: it hosts
 * [MediaPreviewFragment], which pages through them, plays video and audio, hands the shown item
 * to [singleSelectCallback] ("add") and replaces or trims it through [changeConfig]. The callers'
 * state is held here while the preview is open.
 */
class MediaPreviewActivity : ContainerActivity<MediaPreviewFragment>() {

    override val fullScreen: Boolean = true

    /**
     * A missing index opens at 0.
     */
    override fun createContentFragment() = MediaPreviewFragment.newInstance(intent.getIntExtra(KEY_INDEX, 0))

    companion object {
        const val KEY_INDEX = "_key_index"

        // Static, so these outlive the page and are not saved with it; they stay set until the
        // next open.
        var dataProvider: MediaPreviewDataProvider? = null
        var singleSelectCallback: ((MediaItem) -> Unit)? = null
        var checkEnabled: Boolean = true
        var changeConfig: MediaPreviewChangeConfig? = null
        var multiSelectCallback: ((List<MediaItem>) -> Unit)? = null

        // Add mode: onAdd becomes the single-select callback and the change config is cleared; add
        // stays enabled unless isAddDisabled.
        fun open(context: Context, startIndex: Int, dataProvider: MediaPreviewDataProvider, isAddDisabled: Boolean, onAdd: (MediaItem) -> Unit) {
            this.dataProvider = dataProvider
            singleSelectCallback = onAdd
            checkEnabled = !isAddDisabled
            changeConfig = null
            multiSelectCallback = null
            context.startActivity(Intent(context, MediaPreviewActivity::class.java).putExtra(KEY_INDEX, startIndex))
        }

        /** Opens [dataProvider]'s items at [index] to be replaced or clipped through [changeConfig]. */
        fun open(fragment: Context, index: Int, dataProvider: MediaPreviewDataProvider, isAddDisabled: Boolean, changeConfig: MediaPreviewChangeConfig) {
            this.dataProvider = dataProvider
            // Change mode clears the add callback instead; both modes clear multiSelectCallback.
            singleSelectCallback = null
            checkEnabled = !isAddDisabled
            this.changeConfig = changeConfig
            multiSelectCallback = null
            fragment.startActivity(Intent(fragment, MediaPreviewActivity::class.java).putExtra(KEY_INDEX, index))
        }
    }
}
