/*
 * Events pass through a random sample: each logEvent call draws Math.random() and sends the event
 * through the storage channel only when the draw does not exceed samplingRate, a mutable shared
 * field read on every call.
 */
package app.telemetry

import app.log.Logger2

/**
 * 利用 storage 的日志采样上报系统。<br></br>
 */
object SamplingLogger {
    /**
     * 默认采样率。<br></br>
     */
    const val DEFAULT_SAMPLING_RATE = 0.001

    /**
     * 目前采样率。<br></br>
     */
    var samplingRate = DEFAULT_SAMPLING_RATE

    fun logEvent(event: String, params: Map<String, Any?> = emptyMap()) {
        // 以 samplingRate 概率采样
        val random = Math.random()
        // With the default 0.001, about one call in a thousand is sent; a rate of 1.0 or more
        // sends every call.
        if (random > samplingRate) {
            Logger2.getLogger().d(
                "PerfEventSender",
                "Event $event skipped due to sampling rate: $samplingRate (random: $random)"
            )
            return
        }

        // 采样成功 使用普通日志通道
        Logger2.getStorage().sendEvent(event, params, true)
    }
}
