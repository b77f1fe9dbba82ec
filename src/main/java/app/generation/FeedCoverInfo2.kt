package app.generation

/**
 * The template a purchase on the recommend page is made for: the covers the page shows
 * (its templateCover / templateAnimatedCover arguments).
 */
data class FeedCoverInfo2(
    val templateCover: String = "",
    val templateAnimatedCover: String = "",
)
