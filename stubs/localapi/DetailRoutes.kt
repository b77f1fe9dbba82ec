// Stand-in part of the local API server (see LocalApiServer.kt): the paths of the detail and
// playback jobs - a feed's detail and its batch, a user's creations in batches, likes, bookmarks, deletes, posts, appeals - and the
// CDN that serves the media files of stubs/localapi/seed/media. Feeds are read from the "detail" collection of
// stubs/localapi/seed/detail.json, then from the feed collection of the feed jobs.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File

object DetailRoutes {
    const val CDN_PATH = "/cdn/media/"

    private fun ApiState.detail(): JsonObject = obj("detail")

    private fun JsonObject.child(name: String): JsonObject = getAsJsonObject(name) ?: JsonObject().also { add(name, it) }

    private fun JsonObject.array(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray().also { add(name, it) }

    /** The stored feed of an id (detail feeds first), or null. */
    private fun ApiState.storedFeed(id: String): JsonObject? =
        detail().child("feeds").getAsJsonObject(id) ?: obj("feed").getAsJsonObject("feeds")?.getAsJsonObject(id)

    /** The feed as the app reads it: CDN paths made whole with the host the request came to. */
    private fun ApiCall.feedOf(id: String): JsonObject? = state.storedFeed(id)?.deepCopy()?.also { feed ->
        absolute(feed)
        val user = headers["token"]?.let { state.userOfToken(it) } ?: return@also
        feed.child("like").addProperty("likeStatus", if (state.likers(id).contains(JsonPrimitive(user))) 1 else 0)
        feed.child("permissionInfo").addProperty("isBookmarked", state.bookmarksOf(user).contains(JsonPrimitive(id)))
    }

    /** The videos the user bookmarked (the list the feed jobs' batch bookmark keeps too). */
    private fun ApiState.bookmarksOf(user: String): JsonArray = obj("assets").child(user).array("bookmarks")

    /** The users who like a feed. */
    private fun ApiState.likers(id: String): JsonArray = detail().child("likes").array(id)

    private fun ApiCall.absolute(element: JsonElement) {
        val host = headers["host"] ?: return
        if (element.isJsonObject) {
            val obj = element.asJsonObject
            obj.entrySet().toList().forEach { (k, v) ->
                if (v.isJsonPrimitive && v.asJsonPrimitive.isString && v.asString.startsWith(CDN_PATH)) {
                    obj.add(k, JsonPrimitive("http://$host${v.asString}"))
                } else {
                    absolute(v)
                }
            }
        } else if (element.isJsonArray) {
            element.asJsonArray.forEach { absolute(it) }
        }
    }

    private fun ApiCall.requireFeed(): JsonObject {
        val id = param("videoID") ?: param("id") ?: throw ApiError(400, "missing id")
        return state.storedFeed(id) ?: throw ApiError(404, "no such video")
    }

    private fun JsonObject.common(): JsonObject = child("commonInfo")

    /** The creations of the user, newest first. */
    private fun ApiState.creationsOf(user: String): MutableList<String> =
        detail().child("creations").array(user).map { it.asString }.toMutableList()

    private fun ApiCall.batchOf(ids: List<String>): JsonObject {
        val feeds = ids.mapNotNull { feedOf(it) }
        val first = feeds.firstOrNull()
        return JsonObject().apply {
            addProperty("batchID", first?.common()?.get("batchID")?.asString ?: "")
            addProperty("batchCreateTime", first?.common()?.get("createTime")?.asLong ?: 0L)
            addProperty("feedType", first?.get("feedType")?.asInt ?: 0)
            add("feeds", JsonArray().also { a -> feeds.forEach(a::add) })
        }
    }

    /** The creation ids of the user grouped by batch, in list order. */
    private fun ApiState.batches(user: String, types: Set<Int>?): List<List<String>> {
        val groups = LinkedHashMap<String, MutableList<String>>()
        creationsOf(user).forEach { id ->
            val feed = storedFeed(id) ?: return@forEach
            if (types != null && feed.get("feedType").asInt !in types) return@forEach
            val batch = feed.common().get("batchID")?.asString?.takeIf { it.isNotEmpty() } ?: id
            groups.getOrPut(batch) { mutableListOf() }.add(id)
        }
        return groups.values.toList()
    }

    fun install(server: LocalApiServer) {
        val media = File(System.getProperty("localapi.seed.dir") ?: "stubs/localapi/seed", "media")
        media.listFiles()?.forEach { file ->
            val type = if (file.name.endsWith(".wav")) "audio/wav" else "application/octet-stream"
            server.route(CDN_PATH + file.name) { RawBytes(file.readBytes(), type) }
        }
        server.route("/public/api/feed/detail") { call ->
            val id = call.require("id")
            JsonObject().apply { add("feed", call.feedOf(id) ?: throw ApiError(404, "no such video")) }
        }
        // A like ("type" 1) or unlike (0) of the signed-in user; the feed's count follows.
        server.route("/v3/api/multimodal/video/like") { call ->
            val user = JsonPrimitive(call.requireUser())
            val feed = call.requireFeed()
            val likers = call.state.likers(call.require("videoID"))
            val like = call.require("type") == "1"
            if (like != likers.contains(user)) {
                if (like) likers.add(user) else likers.remove(user)
                val count = feed.child("like").get("likes")?.asLong ?: 0L
                feed.child("like").addProperty("likes", (count + if (like) 1 else -1).coerceAtLeast(0))
            }
            JsonObject()
        }
        // A bookmark ("type" 1) of one video by the signed-in user, or its removal (0).
        server.route("/v2/api/multimodal/video/bookmark") { call ->
            val user = call.requireUser()
            val id = JsonPrimitive(call.requireFeed().let { call.require("videoID") })
            val marks = call.state.bookmarksOf(user)
            if (call.require("type") == "1") {
                if (!marks.contains(id)) marks.add(id)
            } else {
                marks.remove(id)
            }
            JsonObject()
        }
        // The download links of videos: the files each feed's media names for download, else its
        // media file (the same file with and without a watermark, as no watermark is drawn here).
        server.route("/v2/api/multimodal/video/batch_download") { call ->
            call.requireUser()
            val ids = call.json.getAsJsonArray("videoIDs")?.map { it.asString } ?: throw ApiError(400, "missing videoIDs")
            val urls = JsonArray()
            ids.forEach { id ->
                val feed = call.feedOf(id) ?: throw ApiError(404, "no such video")
                val media = feed.child("metaInfo").entrySet().firstNotNullOfOrNull { (_, meta) -> meta.asJsonObject.getAsJsonObject("mediaInfo") }
                val url = media?.get("url")?.asString ?: ""
                val links = media?.getAsJsonObject("downloadURL")
                fun link(name: String) = links?.get(name)?.asString ?: url
                urls.add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("downloadURL", url)
                    addProperty("downloadURLWithWatermark", link("watermarkURL"))
                    addProperty("downloadURLWithoutWatermark", link("withoutWatermarkURL"))
                    addProperty("downloadURLWithAIWatermark", link("aiWatermarkURL"))
                    addProperty("downloadURLWithGaldelinWatermark", link("galdelinWatermarkURL"))
                })
            }
            JsonObject().apply { add("urls", urls) }
        }
        // The signed-in user deletes one of their creations: it leaves the detail feeds and their lists.
        server.route("/v2/api/multimodal/video/delete") { call ->
            val user = call.requireUser()
            val id = call.require("videoID")
            call.requireFeed()
            val creations = call.state.detail().child("creations").array(user)
            if (!creations.contains(JsonPrimitive(id))) throw ApiError(403, "not your video")
            creations.remove(JsonPrimitive(id))
            call.state.bookmarksOf(user).remove(JsonPrimitive(id))
            call.state.detail().child("feeds").remove(id)
            JsonObject()
        }
        // The signed-in user appeals a failed creation: the appeal is kept and the creation shows it in progress.
        server.route("/v2/api/multimodal/video/appeal") { call ->
            call.requireUser()
            val id = call.require("videoID")
            val feed = call.requireFeed()
            call.state.detail().child("appeals").add(id, call.json.deepCopy())
            feed.common().addProperty("status", 7)
            JsonObject()
        }
        // The signed-in user posts one of their creations to the community: it joins their posted list.
        server.route("/v3/api/multimodal/video/post_video") { call ->
            val user = call.requireUser()
            val id = JsonPrimitive(call.require("videoID"))
            val feed = call.requireFeed()
            if (!call.state.detail().child("creations").array(user).contains(id)) throw ApiError(403, "not your video")
            val posts = call.state.obj("assets").child(user).array("posts")
            if (!posts.contains(id)) posts.add(id)
            feed.common().addProperty("postStatus", 1)
            JsonObject()
        }
        server.route("/api/feed/batch/detail") { call ->
            val batch = call.require("batchID")
            val ids = call.state.detail().child("feeds").entrySet()
                .filter { (_, v) -> v.asJsonObject.common().get("batchID")?.asString == batch }.map { it.key }
            if (ids.isEmpty()) throw ApiError(404, "no such batch")
            JsonObject().apply { add("batchFeed", call.batchOf(ids)) }
        }
        // The user's creations in batches, 'next' after or 'pre' before the cursor's feed
        // ("<feedID>_<createTime>"); an unknown cursor starts at the top.
        server.route("/api/feed/creation/my/batch") { call ->
            val user = call.requireUser()
            val types = call.json.getAsJsonArray("feedTypes")?.map { it.asInt }?.toSet()?.takeIf { it.isNotEmpty() }
            val batches = call.state.batches(user, types)
            val cursorId = call.param("cursor")?.substringBefore('_')
            val at = batches.indexOfFirst { cursorId in it }
            val limit = call.param("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val page = when {
                at < 0 -> batches.take(limit)
                call.param("type") == "pre" -> batches.subList((at - limit).coerceAtLeast(0), at)
                else -> batches.drop(at + 1).take(limit)
            }
            val first = page.firstOrNull()?.let { batches.indexOf(it) } ?: at
            val last = page.lastOrNull()?.let { batches.indexOf(it) } ?: at
            JsonObject().apply {
                add("batchFeeds", JsonArray().also { a -> page.forEach { a.add(call.batchOf(it)) } })
                addProperty("hasPre", first > 0)
                addProperty("hasNext", last in 0 until batches.size - 1)
                addProperty("total", batches.size)
                addProperty("processing", false)
            }
        }
        // The processing poll: the user's batches with a creation still queued or generating, and
        // the batches the app asks about again (it saw them generating), so it learns they ended.
        server.route("/api/feed/creation/my/processing") { call ->
            val user = call.requireUser()
            val asked = call.json.getAsJsonArray("batchInfoList")?.map { it.asJsonObject.get("batchID").asString }.orEmpty().toSet()
            val generating = { id: String -> call.state.storedFeed(id)?.common()?.get("status")?.asInt in GENERATING }
            val batches = call.state.batches(user, null)
            val shown = batches.filter { ids -> ids.any(generating) || call.state.storedFeed(ids.first())?.common()?.get("batchID")?.asString in asked }
            JsonObject().apply {
                addProperty("processing", batches.any { ids -> ids.any(generating) })
                addProperty("cycleTime", 10)
                add("batchFeeds", JsonArray().also { a -> shown.forEach { a.add(call.batchOf(it)) } })
            }
        }
    }

    /** Generating and preparing feed codes (the app's FeedStatus.inProgressStatuses). */
    private val GENERATING = setOf(1, 11, 12)
}
