package com.pelneren.moss.business.detail.impl.ui.owner

import analytics.Event
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.common.ui.activity.ContainerActivity
import event.putEventModelToIntent
import app.log2.Logger
import app.login.LoginCheck
import app.login.LoginChecker
import params.getParcelableExtra
import params.putContainerData
import params.putContainerExtra

/**
 * Owner 详情页 Activity。
 */
internal class OwnerDetailActivity : ContainerActivity<OwnerDetailItemFragment>(), LoginChecker by LoginCheck() {

    override val isStatusBarLight: Boolean = true

    override fun createContentFragment(): OwnerDetailItemFragment {
        // The intent must carry DetailArgs put by launch; a missing extra throws here and the
        // activity fails to create.
        val args = getParcelableExtra(intent)!! as DetailArgs
        val item = OwnerDetailItemFragment.Item(
            feedItem = args.feedItem,
            entrance = args.entrance,
            isBookmarkedFlag = args.isBookmarkedFlag,
            folder = args.folder.orEmpty(),
            eventModel = args.eventModel.snapshot()
        )

        return OwnerDetailItemFragment().apply {
            this.arguments = Bundle().apply { putContainerData(this, item) }
        }
    }

    companion object {
        const val TAG = "OwnerDetailActivity"

        private fun buildFailureMessage(
            args: DetailArgs,
            entranceScene: String,
            cardType: String,
            exception: Exception,
        ): String {
            return "launch owner detail failed" +
                ", videoId=${args.feedItem.feedKey}" +
                ", entranceScene=$entranceScene" +
                ", cardType=$cardType" +
                ", feedDisplayItem=${args.feedItem}" +
                ", exception=${exception.stackTraceToString()}"
        }

        /**
         * 启动 Owner 详情页
         */
        fun launch(context: Context, detailArgs: DetailArgs) {
            // Any exception from building or starting the intent is caught so the caller does not
            // crash; the failure is only tracked and logged.
            try {
                val intent = Intent(context, OwnerDetailActivity::class.java).apply {
                    putContainerExtra(this, detailArgs)
                    putEventModelToIntent(this, detailArgs.eventModel)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                // Missing feed item or feed type gives an empty card type rather than a null in
                // the event.
                val cardType = detailArgs.feedItem?.feedType?.name.orEmpty()
                val entranceScene = detailArgs.entrance.orEmpty()
                // The failure event carries only short fields; the full stack trace goes to the
                // log message below.
                Event("launch_owner_detail_failed")
                    .putString("video_id", detailArgs.feedItem.feedKey)
                    .putString("entrance_scene", entranceScene)
                    .putString("card_type", cardType)
                    .putString("error_message", e.message.orEmpty())
                    .trackWithoutContext()
                // The message is built inside the lambda, so the full feed item and stack trace
                // are formatted only when the logger evaluates it.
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
