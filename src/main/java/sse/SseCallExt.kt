/*
 * Turns an SSE call into a Flow of SseResponse values. Each variant builds a callbackFlow and
 * connects with an EventSourceListener whose callbacks push ON_OPEN, ON_EVENT, ON_CLOSED and
 * ON_FAILURE responses into the channel with trySend, then buffers the flow with the config's
 * capacity. The generic variants parse each non-blank payload into T with
 * config.responseTransformer and a Gson type captured from the reified T, and a parse error
 * becomes null data; the string variant passes the raw text through. After closing or failing, a
 * callback sends ON_TERM and closes the channel, and awaitClose then cancels both the EventSource
 * and the SseCall.
 */
package sse

import app.log.Logger2
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import app.network2.JsonParser2

const val LOG_TAG = "SseCall.asFlow"

/**
 * SSE 연결을 [Flow] 로 변환합니다. 각 [SseResponse] 에는 파싱된 [T] 가 존재합니다.
 * @param responseTransformer [T] 타입에 대한 파서입니다.
 */
inline fun <reified T : Any?> SseCall.asFlow(responseTransformer: JsonParser2): Flow<SseResponse<T>> {
    // Only the parser is supplied here, so every other setting, including the bufferCapacity
    // applied to the returned flow, comes from SseFlowConfig's defaults.
    val config = SseFlowConfig(responseTransformer = responseTransformer)
    // The block runs once for each collection of the returned flow, so connect is called again for
    // every collector; the buffer(config.bufferCapacity) at the end sets how many responses can
    // wait for a slow collector.
    return callbackFlow {
        Logger2.get().d(LOG_TAG, "SSE Flow created for type: ${T::class.java.simpleName}")

        // The EventSource returned by connect is kept so awaitClose can cancel it; the callbacks
        // run outside the coroutine, so they use trySend, which never suspends.
        val eventSource = connect(object : EventSourceListener() {
            // Because the anonymous TypeToken subclass is created inside an inline reified
            // function, it keeps T's full generic type; with T = List<Item> the parser gets
            // java.util.List<Item> rather than a raw List.
            private val responseType = object : TypeToken<T>() {}.type
            // Stays true until the first onEvent and is reported with ON_CLOSED, so a consumer can
            // tell a stream that closed without delivering any event.
            private var noEventReceived = true
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                super.onEvent(eventSource, id, type, data)
                noEventReceived = false
                Logger2.get().d(LOG_TAG, "SSE event: type=$type, data length=${data.length}")

                // Blank data is not parsed and gives null, and a parser exception is logged and
                // also gives null, so one bad payload never ends the flow; for data = "  " the
                // response has data null while originMessageData keeps the raw text.
                val parsedData = try {
                    if (data.isBlank()) null else config.responseTransformer.parse<T>(data, responseType)
                } catch (e: Exception) {
                    Logger2.get().d(LOG_TAG, "Failed to parse event data: ${e.message}")
                    null
                }

                // If the buffer is full or the channel is already closed, trySend drops this
                // element instead of blocking the callback; streamingId is the EventSource's
                // hashCode, so every response from one connection carries the same value.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_EVENT,
                        data = parsedData,
                        originMessageData = data,
                        type = type,
                        id = id,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                Logger2.get().d(LOG_TAG, "SSE connection closed")
                // ON_CLOSED and then ON_TERM are both sent before close(), so they are queued
                // ahead of the channel's closing; an element sent after close would be dropped.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_CLOSED,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode(),
                        isNoEventReceivedOnClosed = noEventReceived
                    )
                )
                trySend(SseResponse(status = SseStatus.ON_TERM))
                // Closing the channel lets the flow complete once buffered elements are drained,
                // and it triggers the awaitClose block below.
                close()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                Logger2.get().d(LOG_TAG, "SSE connection failed: ${t?.message}")

                // Both t and response may be null; a present, non-blank error body is parsed like
                // an event, and any exception from reading or parsing it gives null data without
                // logging.
                val parsedData = try {
                    val data = response?.body?.string()
                    if (data.isNullOrBlank()) null else config.responseTransformer.parse<T>(data, responseType)
                } catch (e: Exception) {
                    null
                }

                // The failure response carries the Throwable, the raw Response and any parsed
                // error body, and ON_TERM follows just as on a normal close.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_FAILURE,
                        data = parsedData,
                        response = response,
                        failure = t,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
                trySend(SseResponse(status = SseStatus.ON_TERM))
                close()
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                Logger2.get().d(LOG_TAG, "SSE connection opened for ${T::class.java.simpleName}")

                // The open response's body is read and parsed here; a missing or blank body gives
                // null data.
                val parsedData = try {
                    val data = response.body?.string()
                    if (data.isNullOrBlank()) null else config.responseTransformer.parse<T>(data, responseType)
                } catch (e: Exception) {
                    Logger2.get().d(LOG_TAG, "Failed to parse onOpen response: ${e.message}")
                    null
                }

                trySend(
                    SseResponse(
                        status = SseStatus.ON_OPEN,
                        data = parsedData,
                        response = response,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
            }
        })

        // Runs once the channel is closed by a callback or the collector cancels, so the
        // EventSource and the SseCall are cancelled whichever way the flow ends.
        awaitClose {
            Logger2.get().d(LOG_TAG, "SSE Flow closing, cancelling EventSource")
            trySend(
                SseResponse(
                    status = SseStatus.ON_TERM
                )
            )
            eventSource.cancel()
            // The label makes this call go to the SseCall receiver rather than any other implicit
            // receiver in scope.
            this@asFlow.cancel()
        }
    }.buffer(config.bufferCapacity)
}

/**
 * SSE 연결을 Flow로 변환하고 설정을 지정할 수 있습니다.
 * @param config SSE Flow 설정
 */
inline fun <reified T : Any?> SseCall.asFlow(config: SseFlowConfig): Flow<SseResponse<T>> {
    // Works like the overload above, but the caller's whole config is used, so both the parser and
    // bufferCapacity come from it.
    return callbackFlow {
        Logger2.get().d(LOG_TAG, "SSE Flow created for type: ${T::class.java.simpleName}")

        val eventSource = connect(object : EventSourceListener() {
            // Captured per listener from the reified T, as in the overload above, so generic
            // element types reach the parser intact.
            private val responseType = object : TypeToken<T>() {}.type
            private var noEventReceived = true
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                super.onEvent(eventSource, id, type, data)
                noEventReceived = false
                Logger2.get().d(LOG_TAG, "SSE event: type=$type, data length=${data.length}")

                val parsedData = try {
                    // Same rule as above: blank or unparseable data is sent with null data and
                    // never closes the flow.
                    if (data.isBlank()) null else config.responseTransformer.parse<T>(data, responseType)
                } catch (e: Exception) {
                    Logger2.get().d(LOG_TAG, "Failed to parse event data: ${e.message}")
                    null
                }

                trySend(
                    SseResponse(
                        status = SseStatus.ON_EVENT,
                        data = parsedData,
                        originMessageData = data,
                        type = type,
                        id = id,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                Logger2.get().d(LOG_TAG, "SSE connection closed")
                // The order ON_CLOSED, ON_TERM, then close() keeps both terminal responses ahead
                // of the channel's closing.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_CLOSED,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode(),
                        isNoEventReceivedOnClosed = noEventReceived
                    )
                )
                trySend(SseResponse(status = SseStatus.ON_TERM))
                close()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                Logger2.get().d(LOG_TAG, "SSE connection failed: ${t?.message}")

                // Read or parse errors on the failure body are swallowed and give null data.
                val parsedData = try {
                    val data = response?.body?.string()
                    if (data.isNullOrBlank()) null else config.responseTransformer.parse<T>(data, responseType)
                } catch (e: Exception) {
                    null
                }

                trySend(
                    SseResponse(
                        status = SseStatus.ON_FAILURE,
                        data = parsedData,
                        response = response,
                        failure = t,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
                trySend(SseResponse(status = SseStatus.ON_TERM))
                close()
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                Logger2.get().d(LOG_TAG, "SSE connection opened for ${T::class.java.simpleName}")

                val parsedData = try {
                    val data = response.body?.string()
                    if (data.isNullOrBlank()) null else config.responseTransformer.parse<T>(data, responseType)
                } catch (e: Exception) {
                    Logger2.get().d(LOG_TAG, "Failed to parse onOpen response: ${e.message}")
                    null
                }

                trySend(
                    SseResponse(
                        status = SseStatus.ON_OPEN,
                        data = parsedData,
                        response = response,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
            }
        })

        // Cancelling the EventSource stops further callbacks from this listener once the collector
        // is gone.
        awaitClose {
            Logger2.get().d(LOG_TAG, "SSE Flow closing, cancelling EventSource")
            trySend(
                SseResponse(
                    status = SseStatus.ON_TERM
                )
            )
            eventSource.cancel()
            this@asFlow.cancel()
        }
    }.buffer(config.bufferCapacity)
}

/**
 * Raw String 데이터를 포함하는 SSE Flow
 * 파싱되지 않은 원본 문자열 데이터가 필요한 경우 사용
 */
fun SseCall.asStringFlow(
    config: SseFlowConfig = SseFlowConfig(responseTransformer = object : JsonParser2 {
        // 원본 문자열을 그대로 반환
        @Suppress("UNCHECKED_CAST")
        override fun <T> fromJson(data: String?, clazz: Type): T = data as T
    })
): Flow<SseResponse<String>> =
    callbackFlow {
        // Only config.bufferCapacity is read in this function; the listener below never calls
        // config.responseTransformer, so the default pass-through parser has no effect on the
        // data.
        Logger2.get().d(LOG_TAG, "SSE String Flow created")

        val eventSource = connect(object : EventSourceListener() {
            private var noEventReceived = true

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                super.onEvent(eventSource, id, type, data)
                noEventReceived = false
                Logger2.get().d(LOG_TAG, "SSE event received: type=$type, id=$id")

                // data and originMessageData hold the same string, and a blank payload is sent as
                // it is rather than turned into null.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_EVENT,
                        data = data,
                        originMessageData = data,
                        type = type,
                        id = id,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                Logger2.get().d(LOG_TAG, "SSE connection closed")
                trySend(
                    SseResponse(
                        status = SseStatus.ON_CLOSED,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode(),
                        isNoEventReceivedOnClosed = noEventReceived
                    )
                )
                trySend(SseResponse(status = SseStatus.ON_TERM))
                close()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                Logger2.get().d(LOG_TAG, "SSE connection failed: ${t?.message}")
                // No body is read on failure here, so ON_FAILURE carries only the Response, the
                // Throwable and the connection id, with data left unset.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_FAILURE,
                        response = response,
                        failure = t,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
                trySend(SseResponse(status = SseStatus.ON_TERM))
                close()
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                Logger2.get().d(LOG_TAG, "SSE connection opened, status: ${response.code}")
                // The open response's body is left unread and only the Response is sent, with its
                // status code logged above.
                trySend(
                    SseResponse(
                        status = SseStatus.ON_OPEN,
                        response = response,
                        eventSource = eventSource,
                        streamingId = eventSource.hashCode()
                    )
                )
            }
        })

        // Same teardown as the parsed flows, with this@asStringFlow naming the SseCall receiver.
        awaitClose {
            Logger2.get().d(LOG_TAG, "SSE String Flow closing")
            trySend(
                SseResponse(
                    status = SseStatus.ON_TERM
                )
            )
            eventSource.cancel()
            this@asStringFlow.cancel()
        }
    }.buffer(config.bufferCapacity)

/**
 * Flow 관련 EventSourceListener 생성자
 */
inline fun <reified T : Any?> createFlowEventSourceListener(
    producerScope: ProducerScope<SseResponse<T>>,
    config: SseFlowConfig
): EventSourceListener {
    // Holds the same parsing rules as the listeners in asFlow, but sends into the producerScope
    // passed in, so the scope's owner decides buffering and teardown.
    return object : EventSourceListener() {
        private var noEventReceived = true
        private val responseType = object : TypeToken<T>() {}.type
        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            super.onEvent(eventSource, id, type, data)
            // As in asFlow, the flag is cleared by the first event so ON_CLOSED can report a
            // stream that delivered nothing.
            noEventReceived = false
            Logger2.get().d(LOG_TAG, "SSE event: type=$type, data length=${data.length}")

            val parsedData = try {
                // Blank data skips parsing; a parse exception is logged and gives null data,
                // leaving the producer open.
                if (data.isBlank()) null else config.responseTransformer.parse<T>(data, responseType)
            } catch (e: Exception) {
                Logger2.get().d(LOG_TAG, "Failed to parse event data: ${e.message}")
                null
            }

            producerScope.trySend(
                SseResponse(
                    status = SseStatus.ON_EVENT,
                    data = parsedData,
                    originMessageData = data,
                    type = type,
                    id = id,
                    eventSource = eventSource,
                    streamingId = eventSource.hashCode()
                )
            )
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            Logger2.get().d(LOG_TAG, "SSE connection closed")
            // This listener sends no ON_TERM; the ON_CLOSED response is the last element before
            // producerScope is closed.
            producerScope.trySend(
                SseResponse(
                    status = SseStatus.ON_CLOSED,
                    eventSource = eventSource,
                    streamingId = eventSource.hashCode(),
                    isNoEventReceivedOnClosed = noEventReceived
                )
            )

            // Closing the producer here does not cancel the EventSource; cancelling it is left to
            // whoever owns producerScope.
            producerScope.close()
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            Logger2.get().d(LOG_TAG, "SSE connection failed: ${t?.message}")

            // A failure with no response, or with a blank body, leaves data null, and read or
            // parse errors are swallowed the same way.
            val parsedData = try {
                val data = response?.body?.string()
                if (data.isNullOrBlank()) null else config.responseTransformer.parse<T>(data, responseType)
            } catch (e: Exception) {
                null
            }

            producerScope.trySend(
                SseResponse(
                    status = SseStatus.ON_FAILURE,
                    data = parsedData,
                    response = response,
                    failure = t,
                    eventSource = eventSource,
                    streamingId = eventSource.hashCode()
                )
            )
            // As with onClosed, ON_FAILURE is the last element sent before the scope is closed.
            producerScope.close()
        }

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            Logger2.get().d(LOG_TAG, "SSE connection opened for ${T::class.java.simpleName}")

            // The open response's body is read and parsed once; a null or blank body, or a parse
            // error, gives null data with the error logged.
            val parsedData = try {
                val data = response.body?.string()
                if (data.isNullOrBlank()) null else config.responseTransformer.parse<T>(data, responseType)
            } catch (e: Exception) {
                Logger2.get().d(LOG_TAG, "Failed to parse onOpen response: ${e.message}")
                null
            }

            producerScope.trySend(
                SseResponse(
                    status = SseStatus.ON_OPEN,
                    data = parsedData,
                    response = response,
                    eventSource = eventSource,
                    streamingId = eventSource.hashCode()
                )
            )
        }
    }
}
