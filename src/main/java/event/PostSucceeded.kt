package event

/** Posted on the event bus once the server has taken a video's post. */
class PostSucceeded(val videoId: String)
