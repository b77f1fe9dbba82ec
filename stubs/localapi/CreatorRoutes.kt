// Stand-in part of the local API server (see LocalApiServer.kt): the creator's paths - prompt
// presets (public ones from the seed, the user's own kept from create/update/top/delete), their
// tags and search, subject detection on an uploaded image, the character library, and the user's
// uploaded images by type.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

object CreatorRoutes {
    /** The tag type under which the user's own presets are listed. */
    const val USER_PRESET_TYPE = "self"

    /** The size, in pixels, a detected subject has when the upload did not report its image size. */
    private const val DEFAULT_FRAME = 1024f

    private fun presets(call: ApiCall): JsonObject = call.state.obj("creator_presets")

    private fun preset(call: ApiCall, id: String): JsonObject =
        presets(call).getAsJsonObject(id) ?: throw ApiError(404, "no such preset: $id")

    private fun page(items: List<JsonObject>, page: Int, size: Int): Pair<JsonArray, Boolean> {
        val from = ((page - 1).coerceAtLeast(0) * size).coerceAtMost(items.size)
        val to = (from + size).coerceAtMost(items.size)
        return JsonArray().apply { items.subList(from, to).forEach { add(it.deepCopy()) } } to (to < items.size)
    }

    /** The user's presets first, pinned ones on top by pin time, then by last change. */
    private fun ordered(items: List<JsonObject>): List<JsonObject> = items.sortedWith(
        compareByDescending<JsonObject> { it.get("isTop")?.asBoolean == true }
            .thenByDescending { it.get("topTime")?.asLong ?: 0L }
            .thenByDescending { it.get("updateTime")?.asLong ?: 0L }
    )

    fun install(server: LocalApiServer) {
        server.route("/v1/api/multimodal/preset/tags") { call ->
            JsonObject().apply { add("tags", call.state.obj("creator_preset_tags").getAsJsonArray("tags") ?: JsonArray()) }
        }
        server.route("/v1/api/multimodal/preset/list") { call ->
            val type = call.require("type")
            val size = call.param("pageSize")?.toIntOrNull() ?: 30
            val all = presets(call).entrySet().map { it.value.asJsonObject }.filter {
                if (type == USER_PRESET_TYPE) !(it.get("isPublicPreset")?.asBoolean ?: false)
                else it.getAsJsonArray("tagTypes")?.any { t -> t.asString == type } == true
            }
            val (items, more) = page(ordered(all), call.param("page")?.toIntOrNull() ?: 1, size)
            JsonObject().apply { add("presets", items); addProperty("total", all.size); addProperty("hasMore", more) }
        }
        server.route("/v1/api/multimodal/preset/search") { call ->
            val keyword = call.require("keyword")
            val all = presets(call).entrySet().map { it.value.asJsonObject }.filter {
                listOf("title", "prompt").any { f -> it.get(f)?.asString?.contains(keyword, ignoreCase = true) == true }
            }
            val (items, _) = page(ordered(all), call.param("pageNum")?.toIntOrNull() ?: 1, call.param("pageSize")?.toIntOrNull() ?: 30)
            JsonObject().apply { add("presets", items); addProperty("total", all.size) }
        }
        server.route("/v1/api/multimodal/preset/create") { call ->
            val prompt = call.require("prompt")
            val now = System.currentTimeMillis()
            val id = "preset-" + UUID.randomUUID()
            val record = JsonObject().apply {
                addProperty("id", id)
                addProperty("userID", call.headers["token"]?.let { call.state.userOfToken(it) })
                addProperty("title", call.param("title") ?: prompt.take(20))
                addProperty("prompt", prompt)
                addProperty("isTop", false)
                addProperty("createTime", now)
                addProperty("updateTime", now)
                addProperty("isPublicPreset", false)
            }
            call.state.edit { presets(call).add(id, record) }
            JsonObject().apply { add("preset", record.deepCopy()) }
        }
        server.route("/v1/api/multimodal/preset/update") { call ->
            val record = preset(call, call.require("id"))
            call.state.edit {
                record.addProperty("title", call.param("title"))
                record.addProperty("prompt", call.require("prompt"))
                record.addProperty("updateTime", System.currentTimeMillis())
            }
            JsonObject()
        }
        server.route("/v1/api/multimodal/preset/top") { call ->
            val record = preset(call, call.require("id"))
            val top = call.param("isTop")?.toBoolean() ?: false
            call.state.edit {
                record.addProperty("isTop", top)
                record.addProperty("topTime", if (top) System.currentTimeMillis() else 0L)
            }
            JsonObject()
        }
        server.route("/v1/api/multimodal/preset/delete") { call ->
            val id = call.require("id")
            preset(call, id)
            call.state.edit { presets(call).remove(id) }
            JsonObject()
        }
        // The subject of an uploaded image: the whole image, offered as a new character of the
        // user's (confirmed into the library by character/confirm).
        server.route("/v2/api/multimodal/subject/detect") { call ->
            val fileId = call.require("fileID")
            val file = call.state.obj("files").getAsJsonObject(fileId) ?: throw ApiError(404, "no such file: $fileId")
            val characterId = "char-" + UUID.randomUUID()
            val cdnUrl = file.get("cdnUrl")?.asString ?: file.get("ossPath").asString
            val character = JsonObject().apply {
                addProperty("characterID", characterId)
                addProperty("characterType", 1)
                add("file", JsonObject().apply { addProperty("fileID", fileId); addProperty("cdnUrl", cdnUrl) })
                addProperty("confirmed", false)
            }
            call.state.edit { obj("characters").add(characterId, character) }
            JsonObject().apply {
                add("subjectDetectInfoList", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("cdnUrl", cdnUrl)
                        addProperty("characterID", characterId)
                        // The whole image, in pixels; an upload that did not report its size counts as
                        // the default frame.
                        add("position", JsonObject().apply {
                            addProperty("x", 0f); addProperty("y", 0f)
                            addProperty("width", file.get("width")?.asFloat ?: DEFAULT_FRAME)
                            addProperty("height", file.get("height")?.asFloat ?: DEFAULT_FRAME)
                        })
                    })
                })
                addProperty("newFileID", fileId)
            }
        }
        server.route("/v2/api/multimodal/video/character/confirm") { call ->
            val ids = call.json.getAsJsonArray("characterIDList") ?: throw ApiError(400, "missing characterIDList")
            val characters = call.state.obj("characters")
            ids.forEach { id ->
                val character = characters.getAsJsonObject(id.asString) ?: throw ApiError(404, "no such character: ${id.asString}")
                call.state.edit { character.addProperty("confirmed", true); character.addProperty("confirmTime", System.currentTimeMillis()) }
            }
            JsonObject()
        }
        server.route("/v2/api/multimodal/video/character/list") { call ->
            val size = call.param("pageSize")?.toIntOrNull() ?: 50
            val all = call.state.obj("characters").entrySet().map { it.value.asJsonObject }
                .filter { it.get("confirmed")?.asBoolean == true }
                .sortedByDescending { it.get("confirmTime")?.asLong ?: 0L }
            page(all, call.param("page")?.toIntOrNull() ?: 1, size).first
        }
        // The user's uploaded images, newest first, of the asked type (any type when none is given).
        server.route("/v1/api/files/get_user_image_by_type") { call ->
            val type = call.param("image_type")?.toIntOrNull()
            val limit = call.param("limit")?.toIntOrNull() ?: 30
            val all = call.state.obj("files").entrySet().map { (id, v) -> id to v.asJsonObject }
                .filter { (_, f) -> f.get("mimeType")?.asString?.startsWith("image/") != false }
                .filter { (_, f) -> type == null || f.get("imageType")?.asInt == type || f.get("scene")?.asString == type.toString() }
                .reversed()
            val start = call.param("currentID")?.let { cur -> all.indexOfFirst { it.first == cur } + 1 } ?: 0
            val pageItems = all.drop(start).take(limit)
            JsonObject().apply {
                add("images", JsonArray().apply {
                    pageItems.forEach { (id, f) ->
                        val url = f.get("cdnUrl")?.asString ?: f.get("ossPath")?.asString
                        add(JsonObject().apply {
                            addProperty("ID", id)
                            // A CDN path is made whole with the host the request came to.
                            addProperty("url", if (url?.startsWith("/") == true) "http://${call.headers["host"]}$url" else url)
                            add("fileInfo", JsonObject().apply {
                                addProperty("fileID", id)
                                addProperty("fileType", f.get("mimeType")?.asString)
                                addProperty("fileName", f.get("fileName")?.asString)
                            })
                        })
                    }
                })
                addProperty("hasPre", start > 0)
                addProperty("hasNext", start + pageItems.size < all.size)
            }
        }
    }
}
