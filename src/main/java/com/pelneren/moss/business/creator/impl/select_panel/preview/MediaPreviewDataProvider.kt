/*
 * Items come at once from getItems; loadMore answers later through its callback, for the end that
 * Direction names.
 */
package com.pelneren.moss.business.creator.impl.select_panel.preview

import app.media.MediaItem

/** What the media preview pages through: its items, and more of them past either end. */
interface MediaPreviewDataProvider {
    enum class Direction { BEFORE, AFTER }

    fun getItems(): List<MediaItem>

    fun loadMore(direction: Direction, callback: (List<MediaItem>) -> Unit)
}
