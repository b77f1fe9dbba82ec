/*
 * Wraps the single deviceId string that makes up a fetch request.
 */
package app.logging

data class FetchTaskReq(
    val deviceId: String
)
