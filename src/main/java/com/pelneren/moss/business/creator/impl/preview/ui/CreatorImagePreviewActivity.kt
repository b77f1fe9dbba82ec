/*
 * Launches a full-screen image preview. launchPreview packs the media list, the select option and
 * the starting index into an intent under the companion keys. createContentFragment passes that
 * whole intent to CreatorImagePreviewFragment.newInstance, so the fragment has to read the same
 * keys.
 */
package com.pelneren.moss.business.creator.impl.preview.ui

import android.content.Context
import android.content.Intent
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.findActiveActivity as availableContext
import app.ui.context.putEventModelToIntent

internal class CreatorImagePreviewActivity: ContainerActivity<CreatorImagePreviewFragment>() {
    override val fullScreen: Boolean = true

    override fun createContentFragment(): CreatorImagePreviewFragment {
        return CreatorImagePreviewFragment.newInstance(intent)
    }

    companion object {
        /**
         * Keys for intent
         */
        internal const val KEY_IMAGE = "_key_image"
        internal const val KEY_INDEX = "_key_index"
        internal const val KEY_IMAGE_OPTION = "_key_image_option"

        fun launchPreview(
            context: Context,
            index: Int,
            nativeMedia: List<NativeMedia>,
            option: SelectImageParam,
            eventModel: EventModel? = null
        ) {
            // If no activity is found for this context, the preview is silently not started.
            val activity = context.availableContext() ?: return
            // The intent is built from the given context, but it is started from the activity that
            // was found.
            activity.startActivity(Intent(context, CreatorImagePreviewActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // only that type.
                putParcelableArrayListExtra(KEY_IMAGE, ArrayList(nativeMedia))
                putExtra(KEY_IMAGE_OPTION, option)
                putExtra(KEY_INDEX, index)
                eventModel?.let { putEventModelToIntent(it) }
            })
        }
    }
}
