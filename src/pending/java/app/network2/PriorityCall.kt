/*
 * Wraps an OkHttp Call so that execute, enqueue and cancel go through a PriorityQueue, while the
 * request, the timeout and the executed/canceled flags come straight from the wrapped call. The
 * requestId is fixed at construction and is used both to enqueue and to cancel the same entry.
 */
package app.network2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.Timeout
import queue.PriorityQueue

/**
 * 优先队列调用包装器
 *
 * 包装原始的OkHttp Call，将执行和入队交给优先队列处理。
 * 请求、超时时间和执行/取消状态直接取自原始Call。
 */
class PriorityCall(
    private val originalCall: Call,
    private val priorityQueue: PriorityQueue
) : Call {

    // 为每个原始请求生成唯一标识；若调用方提供 requestId 则优先
    private val requestId: String = requestConfig(originalCall.request())?.requestId
        ?: (originalCall.request().url.host + "-" + System.currentTimeMillis() + "-" + hashCode())

    override fun request(): Request {
        return originalCall.request()
    }

    override fun isExecuted(): Boolean {
        return originalCall.isExecuted()
    }

    override fun isCanceled(): Boolean {
        return originalCall.isCanceled()
    }

    override fun cancel() {
        // 优先队列未能取消时，再交给底层 Call 取消
        if (!priorityQueue.cancel(requestId)) {
            originalCall.cancel()
        }
    }

    /**
     * Only the request reaches the queue here, without the requestId.
     */
    override fun execute(): Response {
        // 用原始请求在优先队列中同步执行
        return priorityQueue.execute(originalCall.request())
    }

    override fun timeout(): Timeout {
        return originalCall.timeout()
    }

    override fun enqueue(responseCallback: Callback) {
        // 交给优先队列入队，并带上 requestId
        priorityQueue.enqueue(originalCall, responseCallback, requestId)
    }

    override fun clone(): Call {
        // The clone gets its own requestId: the same tag ID if one was set, otherwise a newly
        // generated one.
        return PriorityCall(originalCall.clone(), priorityQueue)
    }
}
