/*
 * A queued campaign feed with its enqueue time; it expires once strictly more than the TTL
 * (default 30 minutes) has elapsed.
 */
package campaign.pending

import com.pelneren.moss.business.campaign.api.bean.CampaignFeed

internal data class CampaignPendingTask(
    val feedId: String,
    val feed: CampaignFeed,
    val enqueueAt: Long,
) {
    fun isExpired(now: Long = System.currentTimeMillis(), ttlMillis: Long = DEFAULT_TTL_MILLIS): Boolean =
        now - enqueueAt > ttlMillis

    companion object {
        const val DEFAULT_TTL_MILLIS: Long = 30 * 60 * 1000L
    }
}
