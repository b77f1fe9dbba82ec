/*
 * Implements DetailNavigator and is bound to it through ComponentBinding, so callers reach these
 * screens through that interface. Both detail-opening methods end the tti and lcp phases of the
 * page-open watchdog event before starting their activity. showTemplateCardDialog logs the
 * incoming source and then hands off to TemplateCardDialogHandler. showVideoMoreDialog may first
 * show a download-count choice, and it always reaches DetailVideoMoreDialog through
 * showVideoMoreDialogInternal. The class holds no state of its own.
 */
package app.buildinfo

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.imagedownload.DetailVideoMoreDialog
import app.imagedownload.ImageDownloadOptionDialog
import app.log2.Logger
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailActivity
import com.pelneren.moss.common.bean.video.FeedType
import detail.video.DetailNavigator
import detail.video.VideoSource
import annotations.ComponentBinding
import template.TemplateCardDialogHandler
import watchdog.WatchdogApi

@ComponentBinding(DetailNavigator::class)
public class DetailServiceImpl : DetailNavigator {
    /**
     * The event name is translated, and then both timing phases are ended before the owner screen
     * starts; openVideoDetail repeats the same three calls.
     */
    override public fun openOwnerDetail(context: Context, args: DetailArgs) {
        WatchdogApi.translateEventName("rd_page_open_result")
        WatchdogApi.reportPhaseEnd("rd_page_open_result", "tti_duration")
        WatchdogApi.reportPhaseEnd("rd_page_open_result", "lcp_duration")
        OwnerDetailActivity.start(context, args)
    }

    /**
     * onFinish is passed through unchanged, so this method never invokes it.
     */
    override public fun showTemplateCardDialog(info: VideoSource, onFinish: () -> Unit) {
        Logger.info(TAG) {
            logShowTemplateCard(info)
        }
        TemplateCardDialogHandler.showTemplateCardDialog(info, onFinish)
    }

    override public fun openVideoDetail(context: Context, args: DetailArgs) {
        WatchdogApi.translateEventName("rd_page_open_result")
        WatchdogApi.reportPhaseEnd("rd_page_open_result", "tti_duration")
        WatchdogApi.reportPhaseEnd("rd_page_open_result", "lcp_duration")
        VideoDetailActivity.launch(context, args)
    }

    override public fun showVideoMoreDialog(fragmentManager: FragmentManager, args: VideoMoreDialogArgs) {
        // An empty displayItems list gives null here, so isImageTemplateCard is false and the else
        // branch runs.
        val firstItem = args.displayItems.firstOrNull()
        // Only the first item's feed type decides whether the list counts as an image template
        // card.
        val isImageTemplateCard = firstItem?.feedType === FeedType.ImageTemplateFeed
        // Example: the option flag is set, the first item is ImageTemplateFeed and there are 3
        // items, so the choice dialog opens. Choosing false keeps only the item at
        // currentBeanIndex, and an out-of-range index leaves an empty list because getOrNull
        // returns null.
        if (args.showDownloadCountOption && isImageTemplateCard && args.displayItems.size > 1) {
            // Let the user choose between all items and only the current one
            ImageDownloadOptionDialog.show(fragmentManager) { showDownloadCountOption ->
                showVideoMoreDialogInternal(fragmentManager, args.copy(displayItems = if (showDownloadCountOption) args.displayItems else listOfNotNull(args.displayItems.getOrNull(args.currentBeanIndex)), showDownloadCountOption = false))
            }
        } else {
            // Every path reaches the internal dialog with the count choice turned off, whatever the
            // caller passed.
            showVideoMoreDialogInternal(fragmentManager, args.copy(showDownloadCountOption = false))
        }
    }

    /**
     * Shows the dialog with the args exactly as given and skips the download-count choice.
     */
    public fun showVideoMoreDialogInternal(fragmentManager: FragmentManager, args: VideoMoreDialogArgs) {
        DetailVideoMoreDialog.show(fragmentManager, args)
    }

    companion object {
        const val TAG: String = "DetailImpl"

        /**
         * Builds the log text for showTemplateCardDialog from the source's videoId and uri.
         */
        fun logShowTemplateCard(info: VideoSource): String {
            return "showTemplateCardDialog received: videoId=${info.videoId}, uri=${info.uri}"
        }
    }
}
