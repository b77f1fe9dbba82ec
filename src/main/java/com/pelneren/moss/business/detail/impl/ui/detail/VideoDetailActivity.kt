/*
 * Hosts the video detail screen, with a VideoListHandler built as its content from the launching
 * intent's extras. Callers go through launch, which puts the DetailArgs and their event model into
 * an intent and starts this activity. If any of that throws, launch tracks a launch_detail_failed
 * event and logs the details instead of passing the exception to the caller.
 */
package com.pelneren.moss.business.detail.impl.ui.detail

import analytics.Event
import android.content.Context
import android.content.Intent
import app.log2.Logger
import app.params.putContainerData
import app.ui.context.putEventModel
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.common.ui.activity.ContainerActivity
import detail.list.VideoListHandler

class VideoDetailActivity: ContainerActivity<VideoListHandler>() {
    val showToolbar: Boolean = true

    override fun createContentFragment(): VideoListHandler {
        return VideoListHandler().apply {
            // The handler takes the intent's extras bundle as its arguments, so whatever launch
            // stored on the intent is what it reads; null extras give it null arguments.
            arguments = this@VideoDetailActivity.intent.extras
        }
    }

    companion object {
        const val TAG = "VideoDetailActivity"

        fun launch(context: Context, detailArgs: DetailArgs) {
            try {
                // Launch the Detail Activity

                val intent =
                    Intent(context, VideoDetailActivity::class.java)
                intent.putContainerData(detailArgs)
                intent.putEventModel(detailArgs.detailEventModel)
                // startActivity is inside the try, so a failure to start, such as no matching
                // activity, lands in the catch below.
                context.startActivity(intent)

            } catch (exception: Exception) {
                // Empty strings replace missing values, so the event and the log never carry null
                // for these fields.
                val cardType = detailArgs.feedDisplayItem.feedType.name ?: ""
                val entranceScene = detailArgs.entranceScene ?: ""
                Event("launch_detail_failed")
                    .putString("video_id", detailArgs.feedDisplayItem.feedKey)
                    .putString("entrance_scene", entranceScene)
                    .putString("card_type", cardType)
                    .putString("error_message", exception.message ?: "")
                    .trackWithoutContext()

                // The log adds the whole feed item and the stack trace, which the tracked event
                // leaves out.
                Logger.logError(TAG) {
                    "launch detail failed, " +
                        "videoId=${detailArgs.feedDisplayItem.feedKey}, " +
                        "entranceScene=$entranceScene, " +
                        "cardType=$cardType, " +
                        "feedDisplayItem=${detailArgs.feedDisplayItem}, " +
                        "exception=${exception.stackTraceToString()}"
                }
            }
        }
    }
}
