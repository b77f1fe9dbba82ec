/*
 * Groups the numeric feed status codes into in-progress, failed and success sets for status
 * checks.
 */
package status

/**
 * Groups of Feed.commonInfo.status codes, as the first commit's status mapper (app/status/FeedItemMapper.kt,
 * Feed.toItem) reads them: 1 generating and 11/12 preparing are in progress; 2, 6 and 10 are done; 3 (failed),
 * 5/14 (sensitive content), 7 (appeal in progress), 8 (face detect failed), 9 (appeal rejected) and 16 (appeal
 * success) are failures. A generated asset carries the same codes (generate.AssetStatus).
 */
object FeedStatus {
    /**
     * Each call builds a new set. A code in none of the three sets, such as 4 or 13, belongs to no
     * group.
     */
    @JvmStatic
    fun inProgressStatuses(): Set<Int> = setOf(1, 11, 12)

    @JvmStatic
    fun failedStatuses(): Set<Int> = setOf(3, 5, 7, 8, 9, 14, 16)

    @JvmStatic
    fun successStatuses(): Set<Int> = setOf(2, 6, 10)
}
