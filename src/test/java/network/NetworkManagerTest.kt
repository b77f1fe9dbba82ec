/*
 * Exercises the network stack against the local API server, which is started once per class.
 * startNetwork runs every AppInitTask's onPreCreate so that NetworkManager and the Ultron settings
 * are wired before any call. The tests check three things: a remote config lands both in its
 * Ultron category and in the web config endpoint; HTTP and connection failures come back as
 * BaseResp2 values instead of exceptions; and CommonParamsInterceptor signs each request. Signing
 * is checked by passing a request through a client whose last interceptor captures the rewritten
 * request, then recomputing the expected header by hand.
 */
package network

import android.app.Application
import annotations.ClaymoreServiceLoader
import app.network.response.BaseResp2
import com.google.gson.JsonObject
import localapi.LocalApiServer
import network.interceptor.CommonParamsInterceptor
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.AppInitTask
import ultron.Ultron
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as Application

    /**
     * Init tasks are loaded afresh on each call and run in the order the loader returns them; each
     * test calls this before it touches NetworkManager.
     */
    private fun startNetwork() {
        ClaymoreServiceLoader.loadAll(AppInitTask::class.java).forEach { it.onPreCreate(app) }
    }

    @Test
    fun remoteConfigLoadsIntoItsUltronCategory() {
        startNetwork()
        val setting = Ultron.getSetting("common_config")!!
        setting.loadSettings(true)
        // loadSettings fills settingsJson in the background, so the loop polls every 20 ms for up
        // to 10 seconds; if the deadline passes, the !! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (setting.settingsJson == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(30, setting.settingsJson!!.getInt("home_refresh_interval_minutes"))

        val web: BaseResp2<JsonObject> = NetworkManager.get("/public/api/config/web/common_config")
        assertTrue(web.payload.get("offline_bundle_enable").asBoolean)
    }

    @Test
    fun failuresComeBackAsResponsesNotThrows() {
        startNetwork()
        val missing: BaseResp2<JsonObject> = NetworkManager.get("/no/such/path")
        assertFalse(missing.isSuccess)
        assertEquals(404, missing.statusCode)

        // Port 1 on localhost normally refuses connections, so the call fails before any HTTP
        // status exists, and the response carries LOCAL_ERROR_CODE plus the caught error.
        val unreachable: BaseResp2<JsonObject> = NetworkManager.get("http://localhost:1/public/app/heartbeat")
        assertEquals(NetworkManager.LOCAL_ERROR_CODE, unreachable.statusCode)
        assertNotNull(unreachable.error)
    }

    /**
     * Lowercase hex MD5 of the text's bytes with two digits per byte, so the 16-byte digest
     * becomes 32 characters.
     */
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Returns the request as it left CommonParamsInterceptor. The second interceptor records it in
     * sent and short-circuits with a 200 reply whose body is "{}", so nothing goes on the network.
     * The order matters: the recorder must come after the signer to see the signed request.
     */
    private fun signed(request: Request): Request {
        var sent: Request? = null
        OkHttpClient.Builder()
            .addInterceptor(CommonParamsInterceptor(AppNetworkConfig(app)))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            })
            .build().newCall(request).execute()
        return sent!!
    }

    @Test
    fun theSignatureCoversPathQueryAndBodyAndIsSaltedByTheTimestamp() {
        val body = """{"a":1}"""
        val sent = signed(Request.Builder().url("http://localhost/v1/x?k=v").post(body.toRequestBody("application/json".toMediaType())).build())
        val unix = sent.url.queryParameter("unix")!!
        assertEquals("v", sent.url.queryParameter("k"))
        // The signed text is the path, "?", the encoded query (which now also holds the added unix
        // parameter), "_" and the body's MD5; for this request it begins with "/v1/x?k=v".
        val raw = sent.url.encodedPath + "?" + sent.url.encodedQuery + "_" + md5(body)
        // The expected header is the MD5 of the signed text followed by a fixed string, the MD5 of
        // the unix value and a second fixed string, so the same request with a different timestamp
        // gets a different signature.
        assertEquals(md5(raw + "gwb" + md5(unix) + "utq"), sent.header("yy"))

        // A body hash given by the caller is used in place of the body's and is not sent on.
        val withHash = signed(Request.Builder().url("http://localhost/v1/x").header(CommonParamsInterceptor.BODY_HASH_HEADER, "abc").get().build())
        assertNull(withHash.header(CommonParamsInterceptor.BODY_HASH_HEADER))
        // With a GET and no body, the caller's hash "abc" takes the body digest's place verbatim,
        // which gives path?query_abc.
        val rawGet = withHash.url.encodedPath + "?" + withHash.url.encodedQuery + "_abc"
        assertEquals(md5(rawGet + "gwb" + md5(withHash.url.queryParameter("unix")!!) + "utq"), withHash.header("yy"))
    }
}
