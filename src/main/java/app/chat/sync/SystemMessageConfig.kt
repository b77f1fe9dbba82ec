/*
 * Pairs a required list of WebSocketMessage values with a MessageInterceptor.
 */
package app.chat.sync

data class SystemMessageConfig(
    val messageList:List<WebSocketMessage>,
    val messageFactory:MessageInterceptor
)
