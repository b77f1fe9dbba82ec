// Stand-in part of the local API server (see LocalApiServer.kt): the server's data. It starts from
// the seed files (stubs/localapi/seed/*.json, each a JSON object of top-level collections, merged
// in name order) and keeps what requests write, in memory for the life of the server.
package localapi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

class ApiState private constructor(private val root: JsonObject) {

    /** A top-level collection of the state, made on first use. */
    @Synchronized
    fun obj(name: String): JsonObject = root.getAsJsonObject(name) ?: JsonObject().also { root.add(name, it) }

    @Synchronized
    fun <T> edit(block: ApiState.() -> T): T = block()

    /** Opens a session for the user: a token, and the refresh token that renews it. */
    @Synchronized
    fun openSession(userId: String): JsonObject {
        val session = JsonObject().apply {
            addProperty("token", "tk-" + UUID.randomUUID())
            addProperty("refresh_token", "rt-" + UUID.randomUUID())
            addProperty("user_id", userId)
        }
        obj("sessions").add(session.get("token").asString, session)
        return session
    }

    /** The user of a live session; null for an unknown token or one past its expires_at (ms). */
    @Synchronized
    fun userOfToken(token: String): String? =
        obj("sessions").getAsJsonObject(token)
            ?.takeUnless { (it.get("expires_at")?.asLong ?: Long.MAX_VALUE) < System.currentTimeMillis() }
            ?.get("user_id")?.asString

    /** Replaces a session (expired or not) by a new one for the same user; null for an unknown token. */
    @Synchronized
    fun renewSession(token: String): JsonObject? {
        val old = obj("sessions").remove(token)?.asJsonObject ?: return null
        return openSession(old.get("user_id").asString)
    }

    @Synchronized
    fun snapshot(name: String): JsonElement = obj(name).deepCopy()

    companion object {
        val gson: Gson = GsonBuilder().create()

        fun load(dir: File = File(System.getProperty("localapi.seed.dir") ?: "stubs/localapi/seed")): ApiState {
            val root = JsonObject()
            dir.listFiles { f -> f.name.endsWith(".json") }?.sortedBy { it.name }?.forEach { file ->
                JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (k, v) -> root.add(k, v) }
            }
            return ApiState(root)
        }
    }
}
