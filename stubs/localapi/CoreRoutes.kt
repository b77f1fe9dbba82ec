// Stand-in part of the local API server (see LocalApiServer.kt): the paths of the core jobs -
// retention heartbeat, push device sync and device register, remote config and multi-language
// strings, update info, charge alert, old plan notice, feedback, video report, operation popups, token renewal and logout, the user info that a signed-in request reads, and a server-sent-events
// stream for the SSE client.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

object CoreRoutes {
    fun install(server: LocalApiServer) {
        // Heartbeat: counts the beats of each token (or of the anonymous device).
        server.route("/public/app/heartbeat") { call ->
            val key = call.param("token")?.takeIf { it.isNotEmpty() } ?: "anonymous"
            call.state.edit {
                val beats = obj("heartbeats")
                beats.addProperty(key, (beats.get(key)?.asInt ?: 0) + 1)
            }
            JsonObject().apply {
                add("statusInfo", JsonObject().apply { addProperty("code", 0); addProperty("message", "") })
                addProperty("data", "alive")
            }
        }
        // Push device sync: the device's push token with its login status (1 signed out, 2 signed in),
        // push channel and notification switch, kept per token.
        server.route("/public/v1/api/user/push/device_sync") { call ->
            val token = call.json.get("deviceToken")?.asString?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "missing deviceToken")
            call.state.edit { obj("push_devices").add(token, call.json.deepCopy()) }
            "ok"
        }
        // Device register: one device id per (androidID, uuid); isNewDevice is 1 the first time. The
        // app sends an empty androidID where it may not read it.
        server.route("/v1/api/user/device/register") { call ->
            val key = call.param("androidID").orEmpty() + "/" + call.require("uuid")
            call.state.edit {
                val devices = obj("devices")
                val known = devices.get(key)?.asString
                val id = known ?: ("did-" + UUID.randomUUID()).also { devices.addProperty(key, it) }
                JsonObject().apply {
                    addProperty("deviceID", id)
                    addProperty("isNewDevice", if (known == null) 1 else 0)
                }
            }
        }
        server.route("/public/api/config/app/common_config") { call -> call.state.snapshot("app_common_config") }
        server.route("/public/api/config/web/common_config") { call -> call.state.snapshot("web_common_config") }
        server.route("/public/api/config/app/multi_lang") { call -> call.state.snapshot("multi_lang") }
        // The latest version the app may update to (updateType 0: no prompt, 1: prompt, 2: forced).
        server.route("/public/app/update_info") { call -> call.state.snapshot("update_info") }
        // The charge alert that the app shows at most once a month (empty: none).
        server.route("/v1/api/charge/check_alert") { call -> call.state.snapshot("charge_alert") }
        // The notice of a signed-in user whose old plan was changed ("old_combos" by user id; empty: none).
        server.route("/v1/api/charge/combo/get_old_combo") { call ->
            val userId = call.requireUser()
            call.state.edit { obj("old_combos").getAsJsonObject(userId)?.deepCopy() ?: JsonObject() }
        }
        // Feedback: kept with the signed-in user, if any (issue type, description, contact, uploaded
        // pictures' paths, source).
        server.route("/v1/api/multimodal/video/feed_back") { call ->
            val user = call.headers["token"]?.let { call.state.userOfToken(it) }
            val entry = call.json.deepCopy().apply { user?.let { addProperty("user_id", it) } }
            call.state.edit { obj("feedback").let { it.add((it.size() + 1).toString(), entry) } }
            JsonObject()
        }
        // A video's report: the chosen reasons' ids ("type") and the description, kept per video.
        server.route("/v2/api/multimodal/video/report") { call ->
            val video = call.require("videoID")
            if (call.json.getAsJsonArray("type")?.size() ?: 0 == 0) throw ApiError(400, "missing type")
            call.state.edit { obj("reports").let { it.add(video + "#" + (it.size() + 1), call.json.deepCopy()) } }
            JsonObject()
        }
        // The operation's popups valid now, of the types asked for (popupTypes: a JSON list).
        server.route("/v2/api/operation/list_all_valid_popup_configs") { call ->
            val types = JsonParser.parseString(call.param("popupTypes") ?: "[]").asJsonArray.map { it.asInt }
            val now = System.currentTimeMillis()
            val configs = JsonArray()
            call.state.snapshot("popup_configs").asJsonObject.entrySet().map { it.value.asJsonObject }
                .filter { it.get("popupType").asInt in types && now >= it.get("startTime").asLong && now <= it.get("endTime").asLong }
                .forEach(configs::add)
            JsonObject().apply { add("configs", configs) }
        }
        // Token renewal: the expired token in the "token" header is swapped for a new one.
        server.route("/v1/api/user/renewal") { call ->
            val old = call.headers["token"] ?: throw ApiError(401, "no token", 401)
            val session = call.state.renewSession(old) ?: throw ApiError(401, "unknown token", 401)
            JsonObject().apply { add("token", session.get("token")) }
        }
        server.route("/v1/api/user/logout") { call ->
            val token = call.headers["token"] ?: throw ApiError(401, "not logged in", 401)
            call.requireUser()
            call.state.edit { obj("sessions").remove(token) }
            "ok"
        }
        // Streams each of the request's messages back as one server-sent event, then "done".
        server.route("/v1/api/sse/echo") { call ->
            val messages = call.json.getAsJsonArray("messages")?.map { it.asString }.orEmpty()
            SseEvents(messages.map { "message" to it } + ("done" to messages.size.toString()))
        }
    }
}
