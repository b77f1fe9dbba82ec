/*
 * Tracks timing and stall metrics for each video playback, keyed by a play id, and reports each
 * finished session as an analytics event. startRecord creates one record per play id. Player
 * callbacks then update that record in place, measuring durations from its start time. onError, or
 * onIdleOrEnd with a non-idle state, calls reportAndRemove. That method computes per-second rates,
 * turns the record into a map through JSON, sends it and drops the entry. Callbacks for an unknown
 * or already reported id at most log.
 */
package app.jalrotro

import android.net.Uri
import android.os.SystemClock
import analytics.Event
import json.getGson
import app.common3.parseUriOrNull
import json.toJson2
import app.log2.Logger
import app.video.model.VideoInfo
import com.google.gson.reflect.TypeToken
import player.VideoCacheManager
import java.util.concurrent.ConcurrentHashMap

object VideoPlayPerformanceUtil {

    /**
     * Concurrent map from play id to its open record. An entry lives from startRecord until
     * reportAndRemove.
     */
    @JvmField
    val recordCache = ConcurrentHashMap<String, VideoPlayRecord>()

    const val  TAG ="VideoPlayPerformanceUtil"
    //播放开始打点
    fun startRecord(playId: String, videoInfo: VideoInfo, pageName: String, sourcePage: String,) {
        // A repeated start for the same id keeps the first record, so its start time is not reset.
        if (recordCache.containsKey(playId)) {
            return
        }
        val videoId = videoInfo.videoId
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the durations
        // measured from here.
        val startTime = SystemClock.elapsedRealtime()
        val resolution = videoInfo.resolution?.toString()
        // A video URL that cannot be parsed falls back to Uri.EMPTY for the cache lookup.
        val isCached = VideoCacheManager.hasLoaded(videoInfo.videoUrl.parseUriOrNull() ?: Uri.EMPTY)
        val record = VideoPlayRecord(
            videoId = videoId,
            pageName = pageName,
            sourcePage = sourcePage,
            startTime = startTime,
            startDuration = 0,
            hasUserSeek = false,
            stuckCount = 0,
            stuckDuration = 0,
            stuckStartTime = 0L,
            isCached = isCached,
            resolution = resolution,
        )
        recordCache[playId] = record
    }

    //加载开始打点
    fun onLoadStart(playId: String) {
        recordCache[playId]?.let { record ->
            if (record.loadStartDuration == 0L) {
                Logger.logInfo(TAG) { "$playId loadStart" }
                /**
                 * Only the first load start is stored, since zero means not yet recorded. The
                 * coercion keeps the value non-negative.
                 */
                record.loadStartDuration = (SystemClock.elapsedRealtime() - record.startTime).coerceAtLeast(0)
            }
        }
    }

    //第一帧开始打点
    fun onRenderFirstFrame(playId: String) {
        recordCache[playId]?.let { record ->
            if (record.renderFirstFrameDuration == 0L) {
                Logger.logInfo(TAG) { "$playId renderFirstFrame" }
                record.renderFirstFrameDuration = (SystemClock.elapsedRealtime() - record.startTime).coerceAtLeast(0)
            }
        }
    }

    // 用户seek打点
    fun onUserSeek(playId: String) {
        Logger.logInfo(TAG) { "$playId onUserSeek" }
        recordCache[playId]?.apply {
            hasUserSeek = true
        }
    }


    // 加载中打点
    fun onBuffering(playId: String) {
        // Stalls count only after onReady has set startDuration, so the initial load is never
        // counted as a stall.
        recordCache[playId]?.let { record ->
            if (record.startDuration > 0) {
                Logger.logInfo(TAG) { "$playId onBuffering hasUserSeek: ${record.hasUserSeek}" }
                if (!record.hasUserSeek) { // 非用户拖拽导致的Buffering才打卡
                    record.apply {
                        stuckCount += 1
                        // Each buffering event overwrites the pending stall start. onReady later
                        // adds the time elapsed since it.
                        stuckStartTime = SystemClock.elapsedRealtime()
                    }
                }
            }
        }
    }

    // 失败打点
    fun onError(playId: String, errorInfo: String?) {
        Logger.logInfo(TAG) { "$playId onError $errorInfo" }
        recordCache[playId]?.apply {
            result = 1
            failReason = errorInfo
            // The record is sent with result 1 and the error text, then removed.
            reportAndRemove(playId)
        }
    }

    //播放完成或者手动暂停回退
    fun onIdleOrEnd(playId: String, isIdle: Boolean) {
        Logger.logInfo(TAG) { "$playId onIdleOrEnd $isIdle" }
        if (!isIdle) { // idle时不成功也不上报
            recordCache[playId]?.apply {
                result = 0
            }
            // This runs even when no record exists, in which case nothing is sent or removed.
            reportAndRemove(playId)
        }
    }

    fun onPlayWhenReadyChanged(playId: String, playWhenReady: Int) {
        recordCache[playId]?.apply {
            // Builds a comma-separated history of values, e.g. 1 then 3 gives "1,3".
            playWhenReadyChangeReason = if (playWhenReadyChangeReason.isNullOrEmpty()) {
                playWhenReady.toString()
            } else {
                "$playWhenReadyChangeReason,$playWhenReady"
            }
            Logger.logInfo(TAG) { "$playId onPlayWhenReadyChanged $playWhenReady--${this.playWhenReadyChangeReason}}" }
        }
    }

    // 加载完成打点
    fun onReady(playId: String) {
        recordCache[playId]?.let { record ->
            if (record.startDuration == 0L) {
                record.startDuration = (SystemClock.elapsedRealtime() - record.startTime).coerceAtLeast(0L)
                Logger.logInfo(TAG) { "$playId onReady, startPlayDuration: ${record.startDuration}" }
            } else if (record.stuckStartTime > 0) {
                Logger.logInfo(TAG) { "$playId onStuck" }
                record.stuckDuration += (SystemClock.elapsedRealtime() - record.stuckStartTime).coerceAtLeast(0L)
                record.stuckStartTime = 0
            }
            // The seek flag is cleared once playback is ready, so a seek only suppresses stall
            // counting until then.
            if (record.hasUserSeek) {
                Logger.logInfo(TAG) { "$playId release userSeek flag" }
                record.hasUserSeek = false
            }
        }
    }

    fun reportAndRemove(playId: String) {
        recordCache[playId]?.let { record ->
            record.calculatePerSecondRates()
            // Serialization uses the SerializedName keys. If the JSON is null or cannot be parsed,
            // an empty map is sent in the event.
            val map = record.toJson2()?.run {
                try {
                    getGson().fromJson<Map<String, Any>>(this, object : TypeToken<Map<String, Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }?.toMutableMap() ?: LinkedHashMap<String, Any>()
            Event("rd_video_play_result", map).trackWithoutContext()
        }
        // Removal runs even without a record, so a second report for the same id sends nothing.
        recordCache.remove(playId)
    }
}
