/*
 * Posts a JSON body asking for the next page of the user's creation feed after a cursor, then
 * returns the parsed response and logs a warning when it is absent or unsuccessful.
 */
package creator.repo

import app.common3.toJsonArray
import app.feed3.GetAssetsFeedsResp
import app.log2.Logger
import app.network.response.BaseResp2
import com.google.gson.JsonObject
import network.NetworkManager

suspend fun fetchMyCreationFeeds(
    cursor: String?,
    limit: Int,
    scene: String?,
    isBookmark: Boolean?,
    feedTypes: List<Int>?,
    toolID: String?,
): BaseResp2<GetAssetsFeedsResp>? {
    val jsonBody = JsonObject().apply {
        // addProperty with a null cursor or scene writes a JSON null rather than leaving the key
        // out, unlike the optional fields below.
        addProperty("cursor", cursor)
        addProperty("limit", limit)
        // Every call asks for the next direction, with both time bounds 0 and containsS2I false.
        addProperty("type", "next")
        addProperty("scene", scene)
        addProperty("startTime", 0L)
        addProperty("endTime", 0L)
        addProperty("containsS2I", false)
        // Bookmark and feed type filters are sent only when non-null; an empty feedTypes list
        // still goes out as an empty array.
        isBookmark?.let { addProperty("isBookmarked", it) }
        feedTypes?.let { add("feedTypes", it.toJsonArray()) }
        // An empty tool id is left out of the request
        toolID?.takeIf { it.isNotEmpty() }?.let { id ->
            addProperty("toolID", id)
        }
    }
    val RESP = NetworkManager.apiService.post(
        url = "/api/feed/creation/my",
        params = emptyMap(),
        body = jsonBody,
        headers = emptyMap(),
        requestExt = null,
    ).executeWithLog<BaseResp2<GetAssetsFeedsResp>>(
        MyCreationFeedsTypeToken().type
    )

    if(RESP?.isSuccess != true){
        Logger.logWarning("UgcRepo") { "fetchMyCreationFeeds failed: $RESP" }
    }
    return RESP
}
