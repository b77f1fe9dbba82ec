/*
 * Opens the owner detail screen. launch puts the DetailArgs and its event model into an Intent.
 * Once the activity is created, createContentFragment reads the args back and turns them into the
 * item placed in OwnerDetailItemFragment's arguments. Login checks are delegated to a LoginCheck
 * instance. A failed start is not rethrown; it is tracked as an event and logged with its full
 * stack trace.
 */
package com.pelneren.moss.business.detail.impl.ui.owner

import analytics.Event
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.ui.context.putEventModelToIntent
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import app.params.getParcelableExtra
import app.params.putContainerData

/**
 * Owner 详情页 Activity。
 */
internal class OwnerDetailActivity : ContainerActivity<OwnerDetailItemFragment>(), LoginChecker by LoginCheck() {

    override val statusBarLight: Boolean = true

    override fun createContentFragment(): OwnerDetailItemFragment {
        // The !! throws NullPointerException when the intent carries no DetailArgs extra.
        val args = intent.getParcelableExtra<DetailArgs>()!!
        // A null folderID becomes an empty string, and fromPage comes from the parent page of the
        // detail event model.
        val item = OwnerDetailItemFragment.Item(
            displayItem = args.feedDisplayItem,
            entranceScene = args.entranceScene,
            isBookmarked = args.isBookmarked,
            folderId = args.folderID.orEmpty(),
            fromPage = args.detailEventModel.parentPage
        )

        return OwnerDetailItemFragment().apply {
            this.arguments = Bundle().apply { putContainerData(item) }
        }
    }

    companion object {
        const val TAG = "OwnerDetailActivity"

        /**
         * Only launch's failure path calls this, with the same scene and card type strings that
         * the tracking event reports.
         */
        private fun buildFailureMessage(
            args: DetailArgs,
            entranceScene: String,
            cardType: String,
            exception: Exception,
        ): String {
            return "launch owner detail failed" +
                ", videoId=${args.feedDisplayItem.feedKey}" +
                ", entranceScene=$entranceScene" +
                ", cardType=$cardType" +
                ", feedDisplayItem=${args.feedDisplayItem}" +
                ", exception=${exception.stackTraceToString()}"
        }

        /** Opens the owner page (the registry's DetailNavigator.openOwnerDetail): [launch]. */
        fun start(context: Context, detailArgs: DetailArgs) = launch(context, detailArgs)

        /**
         * 启动 Owner 详情页
         */
        fun launch(context: Context, detailArgs: DetailArgs) {
            // Any Exception from building or starting the intent is caught here, such as
            // ActivityNotFoundException, so callers of launch never see it.
            try {
                val intent = Intent(context, OwnerDetailActivity::class.java).apply {
                    putContainerData(detailArgs)
                    putEventModelToIntent(detailArgs.detailEventModel)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                // The card type in the event is the feed type's name.
                val cardType = detailArgs.feedDisplayItem.feedType.name
                // A null entrance scene is reported as an empty string in both the event and the
                // log.
                val entranceScene = detailArgs.entranceScene.orEmpty()
                Event("launch_owner_detail_failed")
                    .putString("video_id", detailArgs.feedDisplayItem.feedKey)
                    .putString("entrance_scene", entranceScene)
                    .putString("card_type", cardType)
                    .putString("error_message", e.message.orEmpty())
                    .trackWithoutContext()
                Logger.error(TAG) {
                    buildFailureMessage(
                        args = detailArgs,
                        entranceScene = entranceScene,
                        cardType = cardType,
                        exception = e
                    )
                }
            }
        }
    }
}
