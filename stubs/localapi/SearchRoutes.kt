// Stand-in part of the local API server (see LocalApiServer.kt): the paths of the Compose search -
// the search home page (hot words, the placeholders, recommended feeds), suggestions for a typed
// word, the featured search itself and the legacy video search. Hot words and the recommended feed
// ids come from the "search" collection (stubs/localapi/seed/search.json); the feeds searched are
// those of the "feed" collection (seed/feed.json), matched by their title, template name or description.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object SearchRoutes {
    private fun ApiState.feeds(): JsonObject = obj("feed").getAsJsonObject("feeds") ?: JsonObject()

    private fun JsonObject.str(vararg path: String): String =
        path.dropLast(1).fold(this as JsonObject?) { o, k -> o?.getAsJsonObject(k) }?.get(path.last())?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    /** The text of a feed that a search matches: template name, else title, else description. */
    private fun JsonObject.texts(): List<Pair<Int, String>> = listOf(
        1 to str("metaInfo", "templateMetaInfo", "templateName"),
        2 to str("contentInfo", "title"),
        3 to str("contentInfo", "highlightDesc"),
    ).filter { it.second.isNotEmpty() }

    private fun pos(start: Int, length: Int) = JsonObject().apply { addProperty("start", start); addProperty("length", length) }

    /** The feeds whose texts contain [query] (ignoring case), each with the match marked in extra. */
    private fun ApiState.search(query: String): List<JsonObject> = feeds().entrySet().mapNotNull { (_, v) ->
        val feed = v.asJsonObject
        val (type, text) = feed.texts().firstOrNull { it.second.contains(query, ignoreCase = true) } ?: return@mapNotNull null
        feed.deepCopy().apply {
            val info = JsonObject().apply {
                addProperty("type", type)
                add("posList", JsonArray().apply { add(pos(text.indexOf(query, ignoreCase = true), query.length)) })
            }
            add("extra", JsonObject().apply { add("highlightInfoList", JsonArray().apply { add(info) }) })
        }
    }

    /** A page of the feeds matching the query, under [listKey], paged by the last feed id sent (lastID "0" starts at the top). */
    private fun ApiCall.searchPage(listKey: String): JsonObject {
        val query = require("query")
        val found = state.search(query)
        val last = param("lastID")
        // An unknown cursor reads as the end of the list.
        val start = if (last.isNullOrEmpty() || last == "0") 0 else found.indexOfFirst { it.str("commonInfo", "id") == last }.let { if (it < 0) found.size else it + 1 }
        val page = found.drop(start).take(param("limit")?.toIntOrNull() ?: 20)
        return JsonObject().apply {
            add(listKey, JsonArray().apply { page.forEach(::add) })
            addProperty("hasPre", start > 0)
            addProperty("hasNext", start + page.size < found.size)
            addProperty("realKeyword", query)
        }
    }

    fun install(server: LocalApiServer) {
        server.route("/public/api/search/home") { call ->
            val seed = call.state.obj("search")
            val ids = seed.getAsJsonArray("recommend")?.map { it.asString }.orEmpty()
            val start = call.param("cursor")?.let { c -> ids.indexOf(c) + 1 } ?: 0
            val limit = call.param("feedLimit")?.toIntOrNull() ?: 20
            val page = ids.drop(start).take(limit)
            JsonObject().apply {
                add("hotwords", JsonArray().apply { seed.getAsJsonArray("hotwords")?.take(call.param("hotwordSize")?.toIntOrNull() ?: 10)?.forEach(::add) })
                add("placeholders", call.state.obj("feed").getAsJsonArray("placeholders")?.deepCopy() ?: JsonArray())
                add("recommendFeeds", JsonArray().apply { page.mapNotNull { call.state.feeds().getAsJsonObject(it)?.deepCopy() }.forEach(::add) })
                addProperty("hasNext", start + page.size < ids.size)
            }
        }
        // Words containing the keyword: the hot words, then the texts of the feeds, each once.
        server.route("/public/api/search/suggest") { call ->
            val keyword = call.require("keyword")
            val words = (call.state.obj("search").getAsJsonArray("hotwords")?.map { it.asJsonObject.str("word") }.orEmpty() +
                call.state.feeds().entrySet().flatMap { (_, v) -> v.asJsonObject.texts().map { it.second } })
                .filter { it.contains(keyword, ignoreCase = true) }.distinct().take(call.param("size")?.toIntOrNull() ?: 10)
            JsonObject().apply {
                add("suggestions", JsonArray().apply {
                    words.forEach { w ->
                        add(JsonObject().apply {
                            addProperty("word", w)
                            add("matchPos", JsonArray().apply { add(pos(w.indexOf(keyword, ignoreCase = true), keyword.length)) })
                        })
                    }
                })
            }
        }
        server.route("/public/api/feed/featured/search") { call -> call.searchPage("feeds") }
        // The legacy video search (app.feed.repo.SearchRepo): the same matches, as a video list.
        server.route("/public/api/multimodal/video/search") { call -> call.searchPage("videoList") }
    }
}
