/*
 * Each group calls FeedStatus every time it is used, so asset and feed checks share one set of
 * codes; @JvmStatic lets Java call AssetStatus.groupA() without the INSTANCE field.
 */
package generate

import status.FeedStatus

/**
 * Status groups of a generated asset (GenerateAssetBean.status): A while the task waits or runs, B when it
 * ended without a result, C when the result is ready. An asset carries the feed's status codes
 * (GenerateAssetBean.toFeed copies its status into the feed as is), so the groups are FeedStatus's.
 */
object AssetStatus {
    @JvmStatic
    fun groupA(): Set<Int> = FeedStatus.inProgressStatuses()

    @JvmStatic
    fun groupB(): Set<Int> = FeedStatus.failedStatuses()

    @JvmStatic
    fun groupC(): Set<Int> = FeedStatus.successStatuses()
}
