package app.paging

/**
 * Text information
 */
class MessageState(val content: String = "") : ViewState()
