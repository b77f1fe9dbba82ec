package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.common.bean.video.FeedType
import videostate.VideoStateItemDelegate

/**
 * Creates a setter that updates the feed type only if it changed
 */
@Suppress("UNCHECKED_CAST")
internal fun MutableLiveData<FeedType>.feedTypeSetter():
    (VideoStateItemDelegate) -> Unit = { t ->
    val current = this.value

    // Only update if value changed
    if (t.cardType != current) {
        val newValue = t.cardType
        // The value is read again just before writing, so no write happens when it already equals
        // the new feed type.
        if (newValue != this.value) {
            this.value = newValue
        }
    }
}
