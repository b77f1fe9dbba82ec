/*
 * Lists the stages an event stream can report, from opening through to failure.
 */
package sse

/**
 * The stage of a server-sent-events stream that an SseResponse reports.
 */
enum class SseStatus {
    ON_OPEN,
    ON_EVENT,
    ON_TERM,
    ON_CLOSED,
    ON_FAILURE
}
