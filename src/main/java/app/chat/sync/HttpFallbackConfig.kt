/*
 * Groups the HTTP fallback settings; both intervals default to 3000 unless set.
 */
package app.chat.sync

data class HttpFallbackConfig(
    val pollMessageInterval: Long = 3000,
    val batchSendMessageInterval: Long = 3000,
    val sendMessageFallbackStrategy: SendMode,
    val handle: MessageSource
)
