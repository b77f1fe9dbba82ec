/*
 * Turns an OkHttp server-sent-events connection into a coroutine Flow of FeedCoverInfo2 records.
 * The caller opens the EventSource with a listener built here, and each open, event, failure and
 * close callback becomes one record tagged with a PanelDelegate constant and sent into the flow's
 * channel. Open, event and failure payloads are first read as a BaseResp2 envelope: an envelope
 * with a status is kept as customResp and may raise an error toast, and otherwise the same text is
 * parsed as the caller's reified type T. Close and failure end the channel, after which awaitClose
 * sends ON_TERM and cancels the source. createFlowEventSourceListener builds the same listener for
 * an existing producer scope.
 */
package sse2

import app.common3.gson
import app.log2.LogOptions
import app.log2.Logger
import app.network.response.BaseResp2
import appenv.AppContext
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.ErrorToasts
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * 创建一个SSE的[Flow]，把每个[EventSourceListener]回调包装后发送到该[Flow]
 *
 * @param eventSourceProducer 根据传入的[EventSourceListener]创建[EventSource]的函数代码块
 * */
suspend inline fun <reified T : Any> createSSEFlow(crossinline eventSourceProducer: (EventSourceListener) -> EventSource): Flow<FeedCoverInfo2<T>> {
    // callbackFlow backs the flow with a channel, and buffer() keeps it buffered. The OkHttp
    // callbacks use trySend, which returns a failed result instead of suspending when the channel
    // is full or closed, and that result is ignored here.
    return callbackFlow {
        // The verbose flag is set only when the app is not a release build; every log call in this
        // file uses the same rule.
        Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
            "sse flow create:${coroutineContext}"
        }
        // eventSourceProducer is called once, inside the producer block, and the returned source
        // is kept so awaitClose can cancel it later.
        val source =
            eventSourceProducer(object : EventSourceListener() {
                // 收到第一个事件之前为 true
                var activeStatus = true
                // Called when the server ends the stream. isReason copies activeStatus, so it is
                // true only when the stream closed before any event arrived.
                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(t_id =  PanelDelegate.ON_CLOSED,
                        isReason = activeStatus,
                        source_hasgCode = eventSource.hashCode(),
                        eventSource = eventSource
                    )
                    Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                        "sseRespWrapper:${sseRespWrapper}"
                    }
                    // The record is queued before close(), because once the channel is closed for
                    // sending, trySend fails and the record would be lost.
                    trySend(sseRespWrapper)
                    close()
                }

                // Each data string is parsed twice. A body like {"title":"a"} becomes a BaseResp2
                // with null status, since Gson ignores unknown fields, and is then parsed again as
                // T. A body carrying a status stops at the envelope and leaves data null.
                override fun onEvent(
                    eventSource: EventSource, id: String?, type: String?, data: String
                ) {
                    // This is set first, so that a later onClosed reports isReason false as soon
                    // as any event has been seen.
                    activeStatus = false
                    super.onEvent(eventSource, id, type, data)
                    Logger.log(TAG){"customResp start1"}
                    var baseResp: BaseResp2<out Any?>? = null
                    // Malformed JSON is swallowed here, leaving baseResp null, which sends the
                    // text on to the T parse below.
                    try {
                        baseResp =
                            gson.fromJson<BaseResp2<out Any?>?>(
                                data,
                                object : TypeToken<BaseResp2<out Any?>?>() {}.getType()
                            )
                    } catch (_: Exception) {

                    }
                    // A toast shows only when the envelope has a status and isSuccess is not true;
                    // both false and null count as not successful.
                    if (baseResp?.status != null && baseResp?.isSuccess != true) {
                        // toastMsg
                        Logger.log(TAG){"toastMsg"}
                        ErrorToasts.showErrorMessage(baseResp)
                    }
                    Logger.log(TAG){"customResp start"}
                    var data1: T? = null
                    // The reified T lets the TypeToken keep the full generic type, so a T such as
                    // List<Item> still gives Gson its element type.
                    val typetoken = object : TypeToken<T>() {}.type
                    try {
                        Logger.log(TAG){"try catch start:$data"}
                        // If the text is not valid T JSON, the exception is logged and data stays
                        // null. The record still goes out with the raw text in msg.
                        data1 = if (baseResp?.status == null) {
                            gson.fromJson<T?>(data, typetoken)
                        } else {
                            null
                        }
                    } catch (e2: Exception) {
                        Logger.log(TAG){"try catch  Exception:${e2.toString()}"}
                        data1 = null
                    }
                    Logger.log(TAG){"customResp end"}
                    // The id field receives the SSE event type, not the SSE id argument.
                    val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(
                        t_id =  PanelDelegate.ON_EVENT,
                        id = type,
                        msg = data,
                        data = data1,
                        customResp = baseResp,
                        source_hasgCode = eventSource.hashCode(),
                        eventSource = eventSource
                    )
                    Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                        "sseRespWrapper:${sseRespWrapper}"
                    }
                    trySend(sseRespWrapper)
                }

                // Both t and response may be null, for example on a connection error where no HTTP
                // response exists.
                override fun onFailure(
                    eventSource: EventSource, t: Throwable?, response: Response?
                ) {
                    super.onFailure(eventSource, t, response)
                    // An OkHttp body can be read only once, so the text is captured here.
                    // responseStr is null when there is no response or no body, and Gson's
                    // fromJson returns null for null input.
                    val responseStr: String? = response?.body?.string()
                    var baseResp: BaseResp2<out Any?>? = null
                    try {
                        baseResp =
                            gson.fromJson<BaseResp2<out Any?>?>(
                                responseStr,
                                object : TypeToken<BaseResp2<out Any?>?>() {}.getType()
                            )
                    } catch (_: Exception) {

                    }
                    // Unlike onEvent, any non-null envelope whose isSuccess is not true is
                    // toasted, even one with no status.
                    if (baseResp != null && baseResp.isSuccess != true) {
                        // toastMsg
                        ErrorToasts.showErrorMessage(baseResp)
                    }
                    var data1: T? = null
                    try {
                        // T is parsed only when no envelope status was found. Parse failures are
                        // swallowed and leave data null.
                        data1 = if (baseResp?.status == null) {
                            gson.fromJson<T?>(
                                responseStr, object : TypeToken<T?>() {}.getType()
                            )
                        } else null
                    } catch (_: Exception) {

                    }
                    // The throwable travels in eventSourceProduceException, and the raw response
                    // travels in errResponse.
                    val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(
                        eventSourceProduceException = t,
                        t_id =  PanelDelegate.ON_FAILURE,
                        customResp = baseResp,
                        data = data1,
                        source_hasgCode = eventSource.hashCode(),
                        eventSource = eventSource,
                        errResponse = response
                    )
                    Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                        "sseRespWrapper:${sseRespWrapper}--responseStr:${responseStr}"
                    }
                    trySend(sseRespWrapper)
                    // A failure ends the flow after its record is queued.
                    close()
                }

                // The same envelope-then-T parsing is applied to the text from
                // response.body.toString(), and the open response is stored in errResponse. Unlike
                // failure and close, opening keeps the channel open.
                override fun onOpen(
                    eventSource: EventSource, response: Response
                ) {
                    super.onOpen(eventSource, response)
                    var baseResp: BaseResp2<out Any?>? = null
                    try {
                        baseResp =
                            gson.fromJson<BaseResp2<out Any?>?>(
                                response.body.toString(),
                                object : TypeToken<BaseResp2<out Any?>?>() {}.getType()
                            )
                    } catch (_: Exception) {

                    }
                    if (baseResp != null && baseResp.isSuccess != true) {
                        // toastMsg
                        ErrorToasts.showErrorMessage(baseResp)
                    }
                    var data1: T? = null
                    try {
                        data1 = if (baseResp?.status == null) {
                            gson.fromJson<T?>(
                                response.body.toString(), object : TypeToken<T?>() {}.getType()
                            )
                        } else null
                    } catch (_: Exception) {

                    }
                    val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(t_id =  PanelDelegate.ON_OPEN,
                        customResp = baseResp,
                        data = data1,
                        source_hasgCode = eventSource.hashCode(),
                        eventSource = eventSource,
                        errResponse = response
                    )
                    Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                        "sseRespWrapper:${sseRespWrapper}"
                    }
                    trySend(sseRespWrapper)
                }
            })

        // Suspends the producer until the channel is closed, either by a callback's close() or by
        // the collector cancelling, and then runs this block.
        awaitClose {
            val sseRespWrapper: FeedCoverInfo2<T> =
                FeedCoverInfo2<T>(
                    t_id =  PanelDelegate.ON_TERM
                )
            Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                "sseRespWrapper:${sseRespWrapper}"
            }
            trySend(sseRespWrapper)
            Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                "close sse flow:${coroutineContext}"
            }
            // Cancelling the source stops the HTTP stream, so no further listener callbacks arrive
            // once collection has ended.
            source.cancel()
        }
    }.buffer()
}

/**
 * Builds the same listener as createSSEFlow for a caller that already runs inside a producer
 * scope. Records go to the receiver scope. On close or failure, only the producerScope argument is
 * closed, not the receiver, so the caller owns the receiver's lifetime.
 */
inline fun <reified T: Any> ProducerScope<FeedCoverInfo2<T>>.createFlowEventSourceListener(
    producerScope: ProducerScope<T>
): EventSourceListener {
    return object : EventSourceListener() {
        // 收到第一个事件之前为 true
        var activeStatus = true
        /**
         * isReason is true only when the stream closed before any event arrived.
         */
        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(t_id =  PanelDelegate.ON_CLOSED,
                isReason = activeStatus,
                source_hasgCode = eventSource.hashCode(),
                eventSource = eventSource
            )
            Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                "sseRespWrapper:${sseRespWrapper}"
            }
            // The qualified this targets the receiver scope, not the anonymous listener, which has
            // no trySend of its own.
            this@createFlowEventSourceListener.trySend(sseRespWrapper)
            // producerScope is closed after the record is sent to the receiver.
            producerScope.close()
        }

        override fun onEvent(
            eventSource: EventSource, id: String?, type: String?, data: String
        ) {
            // This is cleared first so that a later onClosed reports that events were received.
            activeStatus = false
            super.onEvent(eventSource, id, type, data)
            Logger.log(TAG){"customResp start1"}
            var baseResp: BaseResp2<out Any?>? = null
            try {
                baseResp =
                    gson.fromJson<BaseResp2<out Any?>?>(
                        data,
                        object : TypeToken<BaseResp2<out Any?>?>() {}.getType()
                    )
            } catch (_: Exception) {

            }
            // A toast shows only for an envelope that has a status and whose isSuccess is not
            // true.
            if (baseResp?.status != null && baseResp?.isSuccess != true) {
                // toastMsg
                Logger.log(TAG){"toastMsg"}
                ErrorToasts.showErrorMessage(baseResp)
            }
            Logger.log(TAG){"customResp start"}
            var data1: T? = null
            val typetoken = object : TypeToken<T>() {}.type
            try {
                Logger.log(TAG){"try catch start:$data"}
                // An envelope with a status suppresses the T parse. Otherwise the text is parsed
                // as T, and any failure is logged and leaves data null.
                data1 = if (baseResp?.status == null) {
                    gson.fromJson<T?>(data, typetoken)
                } else {
                    null
                }
            } catch (e2: Exception) {
                Logger.log(TAG){"try catch  Exception:${e2.toString()}"}
                data1 = null
            }
            Logger.log(TAG){"customResp end"}
            // The SSE event type goes into id and the raw text into msg, so consumers can still
            // read the payload when parsing fails.
            val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(
                t_id =  PanelDelegate.ON_EVENT,
                id = type,
                msg = data,
                data = data1,
                customResp = baseResp,
                source_hasgCode = eventSource.hashCode(),
                eventSource = eventSource
            )
            Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                "sseRespWrapper:${sseRespWrapper}"
            }
            this@createFlowEventSourceListener.trySend(sseRespWrapper)
        }


        override fun onFailure(
            eventSource: EventSource, t: Throwable?, response: Response?
        ) {
            super.onFailure(eventSource, t, response)
            // The body is read once here, because OkHttp bodies cannot be read twice. The result
            // is null when there is no response or no body.
            val responseStr: String? = response?.body?.string()
            var baseResp: BaseResp2<out Any?>? = null
            try {
                baseResp =
                    gson.fromJson<BaseResp2<out Any?>?>(
                        responseStr,
                        object : TypeToken<BaseResp2<out Any?>?>() {}.getType()
                    )
            } catch (_: Exception) {

            }
            // Any non-null envelope whose isSuccess is not true is toasted, whether or not it has
            // a status.
            if (baseResp != null && baseResp.isSuccess != true) {
                // toastMsg
                ErrorToasts.showErrorMessage(baseResp)
            }
            var data1: T? = null
            try {
                // Parse errors are swallowed, leaving data null alongside whatever customResp
                // holds.
                data1 = if (baseResp?.status == null) {
                    gson.fromJson<T?>(
                        responseStr, object : TypeToken<T?>() {}.getType()
                    )
                } else null
            } catch (_: Exception) {

            }
            val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(
                eventSourceProduceException = t,
                t_id =  PanelDelegate.ON_FAILURE,
                customResp = baseResp,
                data = data1,
                source_hasgCode = eventSource.hashCode(),
                eventSource = eventSource,
                errResponse = response
            )
            Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                "sseRespWrapper:${sseRespWrapper}--responseStr:${responseStr}"
            }
            this@createFlowEventSourceListener.trySend(sseRespWrapper)
            // Only the producerScope argument is closed; the receiver channel stays open.
            producerScope.close()
        }

        /**
         * Opening does not close anything. The response is parsed from response.body.toString()
         * and kept in errResponse.
         */
        override fun onOpen(
            eventSource: EventSource, response: Response
        ) {
            super.onOpen(eventSource, response)
            var baseResp: BaseResp2<out Any?>? = null
            try {
                baseResp =
                    gson.fromJson<BaseResp2<out Any?>?>(
                        response.body.toString(),
                        object : TypeToken<BaseResp2<out Any?>?>() {}.getType()
                    )
            } catch (_: Exception) {

            }
            if (baseResp != null && baseResp.isSuccess != true) {
                // toastMsg
                ErrorToasts.showErrorMessage(baseResp)
            }
            var data1: T? = null
            try {
                data1 = if (baseResp?.status == null) {
                    gson.fromJson<T?>(
                        response.body.toString(), object : TypeToken<T?>() {}.getType()
                    )
                } else null
            } catch (_: Exception) {

            }
            val sseRespWrapper: FeedCoverInfo2<T> = FeedCoverInfo2<T>(t_id =  PanelDelegate.ON_OPEN,
                customResp = baseResp,
                data = data1,
                source_hasgCode = eventSource.hashCode(),
                eventSource = eventSource,
                errResponse = response
            )
            Logger.logWarn(TAG, LogOptions(verbose = !AppContext.holder().isRelease())){
                "sseRespWrapper:${sseRespWrapper}"
            }
            // This is queued on the receiver scope like every other callback.
            this@createFlowEventSourceListener.trySend(sseRespWrapper)
        }
    }
}

/**
 * The tag is public because the public inline functions above reference it, and Kotlin forbids
 * such functions from using non-public declarations.
 */
val TAG: String = "FlowEventSourceListener"
