// Stand-in part of the local API server (see LocalApiServer.kt): sharing. Sharing a video gives
// its share id, one per video and sharer (the signed-in user, or nobody), kept in "shares" (share
// id -> video and sharer); the app's share link ends in that id. Only a video the server holds
// (the detail or feed jobs' feeds) can be shared.
package localapi

import com.google.gson.JsonObject
import java.util.UUID

object ShareRoutes {
    fun install(server: LocalApiServer) {
        server.route("/v2/api/multimodal/video/share") { call ->
            val videoId = call.require("videoID")
            val sharer = call.headers["token"]?.let { call.state.userOfToken(it) }.orEmpty()
            call.state.edit {
                val known = obj("detail").getAsJsonObject("feeds")?.has(videoId) == true ||
                    obj("feed").getAsJsonObject("feeds")?.has(videoId) == true
                if (!known) throw ApiError(404, "no such video")
                val shares = obj("shares")
                val shareId = shares.entrySet().firstOrNull { (_, share) ->
                    share.asJsonObject.get("video_id").asString == videoId && share.asJsonObject.get("user_id").asString == sharer
                }?.key ?: ("s" + UUID.randomUUID().toString().replace("-", "").take(12)).also { id ->
                    shares.add(id, JsonObject().apply {
                        addProperty("video_id", videoId)
                        addProperty("user_id", sharer)
                    })
                }
                JsonObject().apply { addProperty("shareID", shareId) }
            }
        }
    }
}
