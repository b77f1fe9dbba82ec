package status

import generate.AssetStatus

/** Groups of Feed.commonInfo.status codes; the codes are those of generated assets. */
object FeedStatus {
    @JvmStatic
    fun inProgressStatuses(): Set<Int> = AssetStatus.groupA()

    @JvmStatic
    fun failedStatuses(): Set<Int> = AssetStatus.groupB()

    @JvmStatic
    fun successStatuses(): Set<Int> = AssetStatus.groupC()
}
