/*
 * Keeps one NetworkMetricsBuilder for each in-flight OkHttp call, keyed by its URL and hash code,
 * so that event-listener callbacks can find and fill it. startTracking creates the builder,
 * getTrackingMetricsBuilder hands it to callbacks, and completeTracking stamps the end time,
 * removes the builder and returns the built data. A strong map keeps builders reachable while a
 * weak map serves lookups, and both are cleared together.
 */
package metrics

import app.log.Logger2
import okhttp3.Call
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理各请求的网络指标跟踪
 */
object MetricsManager {

    private const val TAG = "MetricsManager"

    /**
     * Builders are referenced weakly here and kept reachable by activeBuilders until
     * completeTracking or clear removes them; trackedCount() counts entries in this map.
     */
    private val metricsBuilders = ConcurrentHashMap<String, WeakReference<NetworkMetricsBuilder>>()

    /**
     * Holds the strong reference that keeps each weakly referenced builder alive until its call is
     * completed or cleared.
     */
    private val activeBuilders = ConcurrentHashMap<String, NetworkMetricsBuilder>()

    /**
     * 清空跟踪的 MetricsBuilder
     */
    fun clear() {
        Logger2.logger().d(TAG, "clear: metricsBuilders")
        metricsBuilders.clear()
        activeBuilders.clear()
    }

    /**
     * 完成请求跟踪
     * @param call 请求对象
     * @return 完整的指标数据
     */
    fun completeTracking(call: Call): MetricsData? {
        // The key is recomputed from the same call, so it matches the one startTracking stored.
        val key = buildTrackingKey(call)
        activeBuilders.remove(key)
        // Returns null for a call that was never started, was already completed, or was cleared.
        val wrapper = metricsBuilders.remove(key) ?: return null
        // The end time is stamped while the original start time is kept, so totalDuration spans
        // from startTracking to this call.
        val builder = wrapper.get() ?: return null

        // 设置完成时间
        builder.setRequestTimes(builder.build().startTime(), System.currentTimeMillis())

        // 返回构建好的数据
        return builder.build().also {
            Logger2.logger().d(TAG, "completeTracking: ${buildTrackingKey(call)}, duration: ${it.totalDuration()}ms")
        }
    }

    private fun buildTrackingKey(call: Call): String {
        // The hash code keeps two calls to the same URL apart.
        return "call_${call.request().url}_${call.hashCode()}"
    }

    /**
     * 获取当前正在跟踪的请求数量
     */
    fun trackedCount(): Int = metricsBuilders.size

    /**
     * 获取指定请求的跟踪构建器
     * @param call 请求对象
     * @return 跟踪构建器，如果不存在则返回null
     */
    fun getTrackingMetricsBuilder(call: Call): NetworkMetricsBuilder? {
        val key = buildTrackingKey(call)
        Logger2.logger().d(TAG, "getTrackingMetricsBuilder: $key")
        return metricsBuilders[key]?.get()
    }

    /**
     * 开始跟踪单个请求
     * @param call 请求对象
     */
    fun startTracking(call: Call) {
        val request = call.request()
        val key = buildTrackingKey(call)
        val builder =
            NetworkMetricsBuilder().setRequestInfo(key, request.url.toString(), request.method)
                .setRequestTimes(sendStartTime = System.currentTimeMillis())

        // Starting the same call twice replaces its builder and drops any data collected so far.
        activeBuilders[key] = builder
        metricsBuilders[key] = WeakReference(builder)
        Logger2.logger().d(TAG, "startTracking: $key -> ${request.url}")
    }

}
