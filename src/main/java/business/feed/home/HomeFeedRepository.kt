/*
 * Fetches one page of the home feed from the backend by cursor. getHomeFeedByCursor packs its
 * arguments into a request and hands it to requestHomeFeed. On the IO dispatcher, requestHomeFeed
 * builds a JSON body, adds the stored onboarding gender and interests when no user is logged in,
 * and posts it. The response payload, or null, goes back to the caller.
 */
package business.feed.home

import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.common3.jsonObjectOf
import app.common3.toJsonArray
import app.executor.AppDispatchers
import com.pelneren.moss.business.setting.api.SettingApi
import network.NetworkManager
import kotlinx.coroutines.withContext

object HomeFeedRepository {
    const val DEFAULT_CURRENT_ID = "0"
    const val DEFAULT_LIMIT = 20L
    const val DEFAULT_BLOCK_ID = ""

    suspend fun getHomeFeedByCursor(
        currentId: String = DEFAULT_CURRENT_ID,
        limit: Long = DEFAULT_LIMIT,
        tabId: String = "",
        blockId: String = DEFAULT_BLOCK_ID,
        gender: Int? = null,
        interests: List<String>? = null

    ): GetHomeFeedByCursorResp? {
        return requestHomeFeed(GetHomeFeedByCursorReq(currentId, limit, tabId, blockId, gender, interests))
    }

    suspend fun requestHomeFeed(req: GetHomeFeedByCursorReq) = withContext(AppDispatchers.IO) {
        // 获取性别和兴趣
        val model = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getOnboardingInterest()
        val gender = model.first
        val interests = model.second

        val body = jsonObjectOf(
            "currentID" to req.currentID,
            "limit" to req.limit,
            "tabID" to req.tabID,
            "blockID" to req.blockID,
            "gender" to req.gender
        )

        // 未登录补充性别和兴趣
        if (!AccountManager.isLoggedIn()) {
            // addProperty replaces the gender already set from req, so the onboarding value wins
            // for logged-out users.
            body.addProperty("gender", gender)
            body.add("interests", listOf(interests).toJsonArray())
        }

        // No query parameters or extra headers are sent; these empty maps only fill postJson's
        // arguments.
        val queries = mapOf<String, Any>()
        val headers = mapOf<String, String>()

        val resp = NetworkManager.postJson<GetHomeFeedByCursorResp>(
            url = "public/v2/app/home/feed/cursor",
            params = queries,
            data = body,
            headers = headers
        )

        // Null when the call fails or has no data; callers must handle a missing page.
        return@withContext resp.payload
    }
}
