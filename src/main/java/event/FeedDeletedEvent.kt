package event

/** Sent once the feed [feedId] is deleted, so the lists that show it can drop it. */
class FeedDeletedEvent(val feedId: String)
