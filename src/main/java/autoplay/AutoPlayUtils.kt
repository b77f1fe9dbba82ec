/*
 * Shared size math for feed cards.
 */
package autoplay

/** Sizes shared by the feed cards and the autoplay of their videos. */
object AutoPlayUtils {
    /** The width-to-height ratio of a card's media; 1 when a side is unknown (0 or less). */
    fun ratio(width: Int, height: Int): Float {
        if (width <= 0 || height <= 0) return 1f
        // A card 1080 wide by 1920 high gives 0.5625.
        return width.toFloat() / height
    }
}
