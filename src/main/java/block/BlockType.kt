package block

/** Kind of a home feed section (FeedSection.blockType) that the section list lays out apart. */
enum class BlockType(val value: Int) {
    /** A template section whose cards are grouped in fives. */
    AggregatedBlock(3),
}
