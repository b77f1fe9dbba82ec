/*
 * Stores and reads per-request metadata in OkHttp request tags keyed by class: RequestConfig for
 * priority and request ID, and IpRouteInfo for trace data. Each reader returns null when no tag of
 * that class is present.
 */
package app.network2

import okhttp3.Request

/**
 * 从请求标签中提取优先级配置。
 */
fun requestConfig(request: Request): RequestConfig? =
    request.tag(RequestConfig::class.java)

/**
 * 从请求标签中提取追踪信息。
 */
fun requestTrace(request: Request): IpRouteInfo? =
    request.tag(IpRouteInfo::class.java)

/**
 * 将优先级配置写入请求构造器，供优先队列使用。
 * @param config 设置null主动移除标签
 */
fun Request.Builder.withRequestConfig(config: RequestConfig?): Request.Builder =
    tag(RequestConfig::class.java, config)

/**
 * 将优先级写入请求构造器（基于当前标签派生）。
 */
fun Request.Builder.withPriority(priority: Priority): Request.Builder {
    // 基于当前请求的标签在原基础上调整优先级，保留 requestId
    val current = requestConfig(build())
    // build() needs the builder's URL to be set already. When no config exists yet, the priority
    // goes onto a default one whose requestId is null.
    val next = (current ?: RequestConfig()).copy(priority = priority)
    return withRequestConfig(next)
}

/**
 * 将追踪信息写入请求标签。
 */
fun Request.Builder.withTrace(trace: IpRouteInfo): Request.Builder =
    tag(IpRouteInfo::class.java, trace)
