// Stand-in part of the local API server (see LocalApiServer.kt): the account paths. Phone login
// with an SMS code (the code is kept in the state's "sms_codes", since no SMS leaves this machine),
// one-key carrier login (refused: there is no carrier here to vouch for a token), anonymous login,
// the user's profile and wallet, profile updates, account deletion, the works count, the IP
// location and the ban appeal. Users live in "account_users" by user id, phones in "account_phones".
package localapi

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

object AccountRoutes {
    /** The key the app encrypts its loginInfo with. */
    private const val LOGIN_INFO_KEY = "YOUR_LOGIN_INFO_KEY"
    const val CODE_WRONG_SMS = 10001
    const val CODE_BANNED = 10011
    const val CODE_ONE_KEY_REFUSED = 10021

    private fun decryptLoginInfo(text: String): JsonObject {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(LOGIN_INFO_KEY.toByteArray().copyOf(16), "AES"))
        val plain = String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
        return JsonParser.parseString(plain).asJsonObject
    }

    private fun ApiState.newUser(phone: String?, anonymous: Boolean): JsonObject {
        val userId = "u-" + UUID.randomUUID().toString().take(8)
        val user = JsonObject().apply {
            addProperty("userID", userId)
            addProperty("userName", if (phone != null) "User" + phone.takeLast(4) else "Guest")
            addProperty("isAnonymous", anonymous)
            addProperty("registerTime", System.currentTimeMillis())
        }
        obj("account_users").add(userId, user)
        obj("account_wallets").add(userId, JsonObject().apply { addProperty("dCoin", "0") })
        if (phone != null) obj("account_phones").addProperty(phone, userId)
        return user
    }

    /** The user with a fresh session's token; isRegister tells a user made by this login. */
    private fun ApiState.loginResult(user: JsonObject, registered: Boolean): JsonObject {
        val session = openSession(user.get("userID").asString)
        return user.deepCopy().apply {
            add("token", session.get("token"))
            add("refreshToken", session.get("refresh_token"))
            addProperty("isRegister", registered)
        }
    }

    fun install(server: LocalApiServer) {
        server.route("/v2/api/user/login/sms/send") { call ->
            val phone = decryptLoginInfo(call.require("loginInfo")).get("phone")?.asString ?: throw ApiError(400, "missing phone")
            if (call.state.obj("account_banned").has(phone)) throw ApiError(CODE_BANNED, "account restricted")
            call.state.edit { obj("sms_codes").addProperty(phone, "%06d".format(Random.nextInt(1_000_000))) }
            "sent"
        }
        server.route("/v2/api/user/login/phone") { call ->
            val info = decryptLoginInfo(call.require("loginInfo"))
            val phone = info.get("phone")?.asString ?: throw ApiError(400, "missing phone")
            call.state.edit {
                val code = obj("sms_codes").get(phone)?.asString
                if (code == null || code != info.get("code")?.asString) throw ApiError(CODE_WRONG_SMS, "wrong code")
                obj("sms_codes").remove(phone)
                if (obj("account_banned").has(phone)) throw ApiError(CODE_BANNED, "account restricted")
                val known = obj("account_phones").get(phone)?.asString?.let { obj("account_users").getAsJsonObject(it) }
                loginResult(known ?: newUser(phone, anonymous = false), registered = known == null)
            }
        }
        // loginType 3 signs in a new anonymous user; loginType 1 is the one-key carrier login.
        server.route("/v1/api/user/login/phone") { call ->
            when (call.param("loginType")) {
                "3" -> call.state.edit { loginResult(newUser(null, anonymous = true), registered = false) }
                else -> throw ApiError(CODE_ONE_KEY_REFUSED, "one-key login is not available")
            }
        }
        server.route("/v2/api/user/info") { call ->
            val userId = call.requireUser()
            call.state.edit {
                JsonObject().apply {
                    add("userInfo", obj("account_users").getAsJsonObject(userId) ?: throw ApiError(404, "no such user"))
                    add("wallet", obj("account_wallets").getAsJsonObject(userId) ?: JsonObject().apply { addProperty("dCoin", "0") })
                }
            }
        }
        server.route("/v1/api/user/info/update") { call ->
            val userId = call.requireUser()
            call.state.edit {
                val user = obj("account_users").getAsJsonObject(userId) ?: throw ApiError(404, "no such user")
                call.param("name")?.let { user.addProperty("userName", it) }
                call.param("avatar")?.let { fileId ->
                    val url = obj("files").getAsJsonObject(fileId)?.get("url")?.asString ?: throw ApiError(400, "no such file")
                    user.addProperty("avatar", url)
                }
                "ok"
            }
        }
        server.route("/v1/api/files/upload") { call ->
            call.requireUser()
            call.state.edit {
                val fileId = (obj("files").size() + 1).toString()
                obj("files").add(fileId, JsonObject().apply {
                    addProperty("url", "file://uploads/$fileId.jpeg")
                    addProperty("size", call.bodyBytes.size)
                })
                JsonObject().apply { addProperty("fileID", fileId.toLong()) }
            }
        }
        // Whether the account may be deleted: not while a paid subscription of the user runs (10012).
        server.route("/v2/api/user/account/cancel/check") { call ->
            val userId = call.requireUser()
            val subscribed = call.state.snapshot("charges").asJsonObject.entrySet().any {
                val charge = it.value.asJsonObject
                charge.get("user_id")?.asString == userId && charge.get("subscribe")?.asBoolean == true && charge.get("status")?.asInt == 1
            }
            if (subscribed) throw ApiError(10012, "cancel the subscription first")
            "ok"
        }
        server.route("/v1/api/user/account/cancel") { call ->
            val userId = call.requireUser()
            call.state.edit {
                obj("account_users").remove(userId)
                obj("account_wallets").remove(userId)
                obj("account_phones").entrySet().filter { it.value.asString == userId }.map { it.key }.forEach { obj("account_phones").remove(it) }
                obj("sessions").entrySet().filter { it.value.asJsonObject.get("user_id")?.asString == userId }.map { it.key }.forEach { obj("sessions").remove(it) }
                "ok"
            }
        }
        // The works of the user by kind, as the profile counts them.
        server.route("/v2/api/multimodal/video/count") { call ->
            val userId = call.requireUser()
            val works = call.state.snapshot("account_works").asJsonObject.getAsJsonArray(userId)?.size() ?: 0
            JsonObject().apply {
                add("count", com.google.gson.JsonArray().apply {
                    add(JsonObject().apply { addProperty("type", 1); addProperty("name", "video"); addProperty("count", works) })
                })
            }
        }
        server.route("/v1/api/location/get_ip_location") { call -> call.state.snapshot("ip_location") }
        server.route("/public/app/ban_user_appeal") { call ->
            val phone = call.require("phone")
            call.state.edit { obj("account_appeals").addProperty(phone, System.currentTimeMillis()) }
            "ok"
        }
    }
}
