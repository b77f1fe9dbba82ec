// Stand-in part of the local API server (see LocalApiServer.kt): the paths of the feed jobs - home
// tabs and the sectioned home feed, the cursor (flow) feed of a tab or block, topics, the tool
// list, a user's own creations with their folders, bookmarks and batch delete, and the liked,
// posted and featured lists. Everything is read from the "feed" and "assets" collections of the
// seed (stubs/localapi/seed/feed.json) and what requests write there.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object FeedRoutes {
    private fun ApiState.feed(): JsonObject = obj("feed")

    private fun JsonObject.array(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray().also { add(name, it) }

    private fun JsonObject.child(name: String): JsonObject = getAsJsonObject(name) ?: JsonObject().also { add(name, it) }

    private fun JsonArray.strings(): List<String> = map { it.asString }

    /** The feed of an id as the app reads it, with the like status of the user (if any). */
    private fun ApiState.feedOf(id: String, user: String? = null): JsonObject? {
        val feed = feed().child("feeds").getAsJsonObject(id)?.deepCopy() ?: return null
        if (user != null) {
            feed.child("like").addProperty("likeStatus", if (obj("assets").child(user).array("likes").contains(prim(id))) 1 else 0)
        }
        return feed
    }

    private fun prim(s: String): JsonElement = com.google.gson.JsonPrimitive(s)

    /**
     * One page of ids after [cursor] (the last id of the page before; empty or "0" starts at the
     * top). An unknown cursor reads as the end of the list.
     */
    private fun page(ids: List<String>, cursor: String?, limit: Int): Triple<List<String>, Boolean, Boolean> {
        // The asset lists send "<last id>_<its createTime>" as their cursor.
        val last = if (cursor != null && cursor !in ids) cursor.substringBefore('_') else cursor
        val start = if (last.isNullOrEmpty() || last == "0") 0 else ids.indexOf(last).let { if (it < 0) ids.size else it + 1 }
        val end = (start + limit.coerceAtLeast(1)).coerceAtMost(ids.size)
        return Triple(ids.subList(start.coerceAtMost(end), end), start > 0, end < ids.size)
    }

    private fun feedPage(state: ApiState, ids: List<String>, cursor: String?, limit: Int, user: String? = null): JsonObject {
        val (pageIds, hasPre, hasNext) = page(ids, cursor, limit)
        return JsonObject().apply {
            add("feeds", JsonArray().also { a -> pageIds.mapNotNull { state.feedOf(it, user) }.forEach(a::add) })
            addProperty("hasPre", hasPre)
            addProperty("hasNext", hasNext)
            addProperty("total", ids.size)
        }
    }

    /** A section of the seed as the app reads it: its feed ids replaced by the feeds. */
    private fun ApiState.section(seed: JsonObject): JsonObject = seed.deepCopy().apply {
        remove("feedIDs")?.asJsonArray?.let { ids -> add("feeds", JsonArray().also { a -> ids.strings().mapNotNull { feedOf(it) }.forEach(a::add) }) }
    }

    private fun JsonObject.intOf(name: String, default: Int) = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: default

    fun install(server: LocalApiServer) {
        server.route("/public/v1/app/home/tabs") { call ->
            JsonObject().apply { add("tabs", call.state.feed().array("tabs").deepCopy()) }
        }
        // The sectioned home feed of a tab, paged by section: cursor is the last section id sent.
        server.route("/public/v2/app/home/feed") { call ->
            val state = call.state
            val tabId = call.require("tabID")
            val sections = state.feed().child("sections").getAsJsonArray(tabId)?.map { it.asJsonObject } ?: throw ApiError(404, "no such tab: $tabId")
            val (pageIds, hasPre, hasNext) = page(sections.map { it.get("blockID").asString }, call.param("cursor"), call.json.intOf("limit", 10))
            val blocks = JsonArray()
            sections.filter { it.get("blockID").asString in pageIds }.forEach { blocks.add(state.section(it)) }
            // A video just made (videoID) leads the first section of the first page.
            val videoId = call.param("videoID")
            val video = videoId?.let { state.feedOf(it) }
            if (video != null && !hasPre && blocks.size() > 0) {
                val feeds = blocks[0].asJsonObject.array("feeds")
                if (feeds.none { it.asJsonObject.getAsJsonObject("commonInfo")?.get("id")?.asString == videoId }) {
                    blocks[0].asJsonObject.add("feeds", JsonArray().apply { add(video); addAll(feeds) })
                }
            }
            JsonObject().apply {
                add("blocks", blocks)
                if (!hasPre) {
                    add("toolList", state.feed().array("tools").deepCopy())
                    add("searchPlaceholders", state.feed().array("placeholders").deepCopy())
                }
                addProperty("hasPre", hasPre)
                addProperty("hasNext", hasNext)
            }
        }
        // The flow feed of a block (blockID) or of a whole tab (tabID), paged by the last feed id.
        server.route("/public/v2/app/home/feed/cursor") { call ->
            val feed = call.state.feed()
            val blockId = call.param("blockID").orEmpty()
            val ids = if (blockId.isNotEmpty()) {
                feed.child("blocks").getAsJsonArray(blockId) ?: throw ApiError(404, "no such block: $blockId")
            } else {
                feed.child("flows").getAsJsonArray(call.param("tabID").orEmpty()) ?: JsonArray()
            }
            feedPage(call.state, ids.strings(), call.param("currentID"), call.json.intOf("limit", 20))
        }
        server.route("/public/v1/app/home/topic") { call ->
            val topicId = call.require("topicID")
            call.state.feed().child("topics").getAsJsonObject(topicId)?.deepCopy() ?: throw ApiError(404, "no such topic: $topicId")
        }
        server.route("/public/v1/app/tool/list") { call ->
            JsonObject().apply {
                add("list", call.state.feed().array("tools").deepCopy())
                // The categories the tool list page groups the tools under (the owner page's full list).
                add("categories", call.state.feed().array("toolCategories").deepCopy())
            }
        }
        // Featured videos of the public feed, paged by the last id (the video feed asks under the
        // second path).
        val featured = ApiHandler { call ->
            feedPage(call.state, call.state.feed().array("featured").strings(), call.param("cursor") ?: call.param("currentID"), call.json.intOf("limit", 20))
        }
        server.route("/api/feed/featured/cursor", featured)
        // The video feed reads this page as a FeedListBean, whose list is "videoList".
        server.route("/public/v3/api/multimodal/video/featured/cursor") { call ->
            (featured.handle(call) as JsonObject).apply { add("videoList", remove("feeds")) }
        }
        installAssets(server)
    }

    private fun ApiState.assetsOf(user: String): JsonObject = obj("assets").child(user)

    /** The user's creations, newest first, filtered by feed type and bookmark as the request asks. */
    private fun ApiState.creations(user: String, call: ApiCall, ids: List<String> = assetsOf(user).array("creations").strings()): List<String> {
        val types = call.json.getAsJsonArray("feedTypes")?.map { it.asInt }
        val onlyBookmarked = call.param("isBookmarked") == "true"
        val bookmarks = assetsOf(user).array("bookmarks").strings().toSet()
        return ids.filter { id ->
            val feed = feedOf(id) ?: return@filter false
            (types == null || feed.get("feedType").asInt in types) && (!onlyBookmarked || id in bookmarks)
        }
    }

    private fun installAssets(server: LocalApiServer) {
        server.route("/api/feed/creation/my") { call ->
            val user = call.requireUser()
            feedPage(call.state, call.state.creations(user, call), call.param("cursor"), call.json.intOf("limit", 30), user).apply {
                addProperty("processing", false)
            }
        }
        server.route("/api/feed/my/post") { call ->
            val user = call.requireUser()
            feedPage(call.state, call.state.assetsOf(user).array("posts").strings(), call.param("cursor") ?: call.param("currentID"), call.json.intOf("limit", 20), user)
        }
        server.route("/api/feed/my/like") { call ->
            val user = call.requireUser()
            feedPage(call.state, call.state.assetsOf(user).array("likes").strings(), call.param("cursor") ?: call.param("currentID"), call.json.intOf("limit", 20), user)
        }
        // The folders of the user (folderID "0" is the root), newest first, paged by the last id.
        server.route("/v1/api/multimodal/video/folder/cursor") { call ->
            val user = call.requireUser()
            val folders = call.state.assetsOf(user).child("folders")
            val ids = folders.keySet().sortedByDescending { folders.getAsJsonObject(it).get("createTime").asLong }
            val (pageIds, hasPre, hasNext) = page(ids, call.param("currentID"), call.param("limit")?.toIntOrNull() ?: 30)
            JsonObject().apply {
                addProperty("total", ids.size)
                add("fileInfos", JsonArray().also { a ->
                    pageIds.forEach { id ->
                        val folder = folders.getAsJsonObject(id)
                        val files = folder.array("videoIDs").strings()
                        a.add(JsonObject().apply {
                            addProperty("folderID", id)
                            addProperty("createTime", folder.get("createTime").asLong)
                            addProperty("fileType", 1)
                            add("dirInfo", JsonObject().apply {
                                addProperty("folderID", id)
                                add("dirName", folder.get("name"))
                                addProperty("fileCount", files.size)
                                addProperty("updateTime", folder.get("updateTime")?.asLong ?: folder.get("createTime").asLong)
                                files.firstOrNull()?.let { call.state.feedOf(it) }?.getAsJsonObject("feedCoverInfo")?.get("coverURL")?.let { add("coverURL", it) }
                            })
                        })
                    }
                })
                addProperty("hasPre", hasPre)
                addProperty("hasNext", hasNext)
            }
        }
        server.route("/v1/api/multimodal/folder/create") { call ->
            val user = call.requireUser()
            val name = call.require("name")
            val id = call.state.edit {
                val now = System.currentTimeMillis()
                val folders = assetsOf(user).child("folders")
                // Folder ids are numbers, one above the highest the user has.
                val id = ((folders.keySet().mapNotNull { it.toLongOrNull() }.maxOrNull() ?: 1000L) + 1).toString()
                folders.add(id, JsonObject().apply {
                    addProperty("name", name)
                    addProperty("createTime", now)
                    addProperty("updateTime", now)
                    add("videoIDs", JsonArray())
                })
                id
            }
            JsonObject().apply { addProperty("folderID", id) }
        }
        server.route("/v1/api/multimodal/folder/update") { call ->
            val user = call.requireUser()
            call.state.edit {
                val folder = assetsOf(user).child("folders").getAsJsonObject(call.require("folderID")) ?: throw ApiError(404, "no such folder")
                folder.addProperty("name", call.require("name"))
                folder.addProperty("updateTime", System.currentTimeMillis())
            }
            "ok"
        }
        // Deletes folders; their videos go too when isDeleteFile is set.
        server.route("/v1/api/multimodal/folder/delete") { call ->
            val user = call.requireUser()
            val ids = call.json.getAsJsonArray("folderIDs")?.strings() ?: throw ApiError(400, "missing folderIDs")
            call.state.edit {
                val assets = assetsOf(user)
                ids.forEach { id ->
                    val folder = assets.child("folders").remove(id)?.asJsonObject ?: return@forEach
                    if (call.param("isDeleteFile") == "true") {
                        val gone = folder.array("videoIDs").toSet()
                        assets.add("creations", JsonArray().also { a -> assets.array("creations").filter { it !in gone }.forEach(a::add) })
                    }
                }
            }
            "ok"
        }
        server.route("/v1/api/multimodal/folder/add/file") { call ->
            val user = call.requireUser()
            val ids = call.json.getAsJsonArray("data")?.map { it.asJsonObject.get("videoID").asString } ?: throw ApiError(400, "missing data")
            call.state.edit {
                val folder = assetsOf(user).child("folders").getAsJsonObject(call.require("parentDirID")) ?: throw ApiError(404, "no such folder")
                val files = folder.array("videoIDs")
                ids.filter { !files.contains(prim(it)) }.forEach { files.add(it) }
                folder.addProperty("updateTime", System.currentTimeMillis())
            }
            "ok"
        }
        // The videos of one folder, paged by the last id.
        server.route("/api/feed/folder/creation") { call ->
            val user = call.requireUser()
            val folder = call.state.assetsOf(user).child("folders").getAsJsonObject(call.require("folderID")) ?: throw ApiError(404, "no such folder")
            val ids = call.state.creations(user, call, folder.array("videoIDs").strings())
            feedPage(call.state, ids, call.param("cursor"), call.json.intOf("limit", 30), user)
        }
        server.route("/v2/api/multimodal/video/batch_delete") { call ->
            val user = call.requireUser()
            val ids = call.json.getAsJsonArray("videoIDs")?.toSet() ?: throw ApiError(400, "missing videoIDs")
            call.state.edit {
                val assets = assetsOf(user)
                if (ids.any { it !in assets.array("creations") }) throw ApiError(403, "not your video")
                listOf("creations", "bookmarks", "posts").forEach { name ->
                    assets.add(name, JsonArray().also { a -> assets.array(name).filter { it !in ids }.forEach(a::add) })
                }
                assets.child("folders").entrySet().forEach { (_, f) ->
                    val folder = f.asJsonObject
                    folder.add("videoIDs", JsonArray().also { a -> folder.array("videoIDs").filter { it !in ids }.forEach(a::add) })
                }
            }
            "ok"
        }
        // type 1 bookmarks the videos, any other type removes the bookmark.
        server.route("/v2/api/multimodal/video/batch_bookmark") { call ->
            val user = call.requireUser()
            val ids = call.json.getAsJsonArray("videoIDs")?.strings() ?: throw ApiError(400, "missing videoIDs")
            val add = call.param("type") == "1"
            call.state.edit {
                val assets = assetsOf(user)
                val marks = assets.array("bookmarks").strings().toMutableList()
                if (add) ids.filter { it !in marks }.forEach { marks.add(0, it) } else marks.removeAll(ids.toSet())
                assets.add("bookmarks", JsonArray().also { a -> marks.forEach(a::add) })
            }
            "ok"
        }
    }
}
