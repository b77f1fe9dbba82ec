/*
 * Plays a before/after wiper comparison on a fragment's view for enhanceable feed items. It
 * fetches the source item's detail on a background dispatcher, takes its source URL, and hands
 * that URL with the item's image to WiperCompareView. requestId works as a generation counter:
 * each fetch captures a new value and reset bumps it, so late responses and wiper callbacks from
 * older runs are ignored. pending blocks duplicate fetches. Once a run finishes, completed makes
 * every later call invoke onFinished at once, and the class never clears it.
 */
package app.wiper

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.executor.AppDispatchers.backgroundDispatcher
import app.log2.Logger
import app.network.response.isSuccessWithData
import app.network.response.requireData
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.bean.video.hasUpscaleRecord
import com.pelneren.moss.common.uikit.widget.WiperCompareView
import detail.repo.DetailRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnhancedVideoWiperDelegate(
    private val fragment: Fragment
) {
    /**
     * Assigned only once startWiper finds the view, so before that reset and stopWiper leave the
     * view untouched.
     */
    private var wiperView: WiperCompareView? = null
    private var requestId = 0
    private var pending = false
    private var completed = false

    /** 取消所有进行中的请求，并使擦除视图的待处理回调失效 */
    fun reset() {
        pending = false
        requestId++
        wiperView?.invalidatePending()
    }

    /** 仅作用于擦除视图，不影响 pending/completed 状态 */
    fun stopWiper() {
        wiperView?.invalidatePending()
    }

    fun playIfNeeded(item: FeedDisplayItem, imagesUrl: String?, onFinished: () -> Unit) {
        // Items that cannot be enhanced, or any call after a finished run, invoke the callback
        // immediately and change no state.
        if (!item.feedType.isEnhanceable() || !item.feedSource.hasUpscaleRecord() || completed) {
            onFinished()
            return
        }
        if (pending) {
            // Already waiting for a source URL response — don't restart the fetch.
            return
        }
        pending = true
        // Only the first enhance record's alias is used. pending is already true here, so finish
        // does run the callback.
        val sourceId = item.feedSource.enhanceRecords?.firstOrNull()?.sourceIdAlias
        if (sourceId.isNullOrEmpty()) {
            finish(onFinished)
            return
        }
        // Width over height, for example 1080 / 1920 = 0.5625. A height of zero or less gives 0f.
        val ar = (getHeight(item).takeIf { it > 0 }
            ?.let { getWidth(item).toFloat() / it.toFloat() }) ?: 0f
        val id = ++requestId

        // The coroutine is cancelled when the view lifecycle is destroyed, and onFinished is then
        // not called from here.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(backgroundDispatcher()) { DetailRepo.getFeedDetail(sourceId, imagesUrl) }
            // Responses for an outdated id, or arriving after the view is gone, are dropped
            // without calling onFinished.
            if (isCurrent(id) && response.isSuccessWithData() && response.requireData().feedItem != null) {
                val feed = response.requireData().feedItem!!
                val sourceUrl = feed.getSourceUrl()
                if (sourceUrl.isEmpty()) {
                    finish(onFinished)
                } else {
                    startWiper(id, sourceUrl, getDescription(item), ar, onFinished)
                }
            } else if (isCurrent(id)) {
                finish(onFinished)
            }
        }
    }

    private fun finish(onFinished: () -> Unit) {
        // After reset, pending is false, so a late finish becomes a no-op and the callback runs at
        // most once per fetch.
        if (!pending) return
        pending = false
        completed = true
        onFinished()
    }

    private fun isCurrent(id: Int): Boolean {
        return id == requestId && fragment.view != null
    }

    private fun startWiper(id: Int, sourceUrl: String, imageUrl: String, ar: Float, onFinished: () -> Unit) {
        val view = fragment.view ?: run {
            finish(onFinished)
            return
        }
        val wiper = view.findViewById<WiperCompareView>(R.id.enhancedVideoWiper)
        // Strip the query string from the image URL
        val cleanImage = imageUrl.substringBefore('?')
        if (imageUrl.isEmpty()) {
            finish(onFinished)
            return
        }
        wiperView = wiper
        Logger.logInfo(TAG) {
            "loadAndPlay: bgIvUrl=$sourceUrl, compareIvUrl=$cleanImage"
        }
        // The cleaned item image is the source and the fetched URL is the destination. The
        // completion callback rechecks the id, so a reset or a newer request suppresses it.
        wiper.setImages(
            source = cleanImage,
            dest = sourceUrl,
            holdMs = 0,
            ar = ar
        ) {
            if (isCurrent(id)) {
                finish(onFinished)
            }
        }
    }

    companion object {
        private const val TAG = "OwnerEnhancedVideoWiper"
    }
}
