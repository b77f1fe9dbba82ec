package favorites

/** Posted on the event bus once the server has taken a video's favourite or its undoing. */
data class FavoriteChangedEvent(
    val videoId: String,
    val isFavorite: Boolean,
)
