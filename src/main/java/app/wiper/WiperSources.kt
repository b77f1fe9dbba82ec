/*
 * Lets the wiper delegate use its own names for feed beans and the compare view. The property
 * aliases and top-level functions forward to the feed3 extension functions, which are imported
 * under other names. setImages hands the two urls and the ratio on to WiperCompareView.play.
 */
package app.wiper

import app.feed3.GetFeedDetailResp
import app.feed3.getDescription as descriptionOf
import app.feed3.getHeight as heightOf
import app.feed3.getWidth as widthOf
import com.pelneren.moss.common.bean.video.EnhanceRecord
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.uikit.widget.WiperCompareView

// The names the wiper delegate reads, over the built beans and views.

/** The id of the creation an enhanced item was made from. */
internal val EnhanceRecord.sourceIdAlias: String? get() = sourceID

/** The feed of a detail response. */
internal val GetFeedDetailResp.feedItem get() = feed

internal fun getHeight(item: FeedDisplayItem): Int = item.heightOf()

internal fun getWidth(item: FeedDisplayItem): Int = item.widthOf()

internal fun getDescription(item: FeedDisplayItem): String = item.descriptionOf()

/**
 * Plays the before/after wipe: [dest] (the source creation) covers [source] (the enhanced item)
 * and is wiped away; [ar] is the item's width over height. [holdMs] is not used: the wipe starts
 * once both images have loaded.
 */
internal fun WiperCompareView?.setImages(source: String, dest: String, holdMs: Long, ar: Float, onFinished: () -> Unit) {
    // A page without the wiper view has nothing to play: it is done at once.
    if (this == null) return onFinished()
    // The arguments cross over: source goes in as originalUrl, dest as coverUrl, and ar as
    // topRatioPercent, which receives the width-over-height ratio unchanged.
    play(originalUrl = source, coverUrl = dest, topRatioPercent = ar, onFinished = onFinished)
}
