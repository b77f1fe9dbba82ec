package app.event

/** Posted on the EventBus when a web page marks the user's videos as read. */
class VideosReadEvent
