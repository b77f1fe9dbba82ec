package event

/** Sent on the EventBus once the server has confirmed that the video [videoId] is posted. */
class PostSucceeded(val videoId: String)
