/*
 * Suspends until the repository's refresh returns; a new CampaignRepo is made on each call.
 */
package com.pelneren.moss.business.campaign.impl.core.popup

import campaign.repo.CampaignRepo

/**
 * After a sign-in from the campaign popup, the campaign's feed (this id) is put into the signed-in
 * account's home feed.
 */
internal suspend fun String.updateToolId() {
    CampaignRepo().refreshHomeFeed(this)
}
