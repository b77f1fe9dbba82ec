/*
 * Client-side error codes, each with the numeric code it is reported as.
 */
package errorcode

/** Codes the client reports for failures found on this side, before a request goes out. */
enum class ErrorCode(val code: Int) {
    NETWORK_UNAVAILABLE(-2),
}
