// Stand-in for the app's own API server (not to be had here): a small HTTP server on this machine,
// built on the JDK's com.sun.net.httpserver. It answers the paths the app's jobs call from the state
// it keeps (ApiState: the seed files under stubs/localapi/seed plus what requests write), in the
// server's envelope {"statusInfo": {...}, "data": ...}. Tests and the start command run it; the
// app reaches it through NetworkManager, whose base URL setting (video.api.base_url) start() sets.
// Each part adds its paths in its own file of routes, listed once in ROUTES below.
package localapi

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** Answers one path; the returned value becomes the envelope's data. */
fun interface ApiHandler {
    fun handle(call: ApiCall): Any?
}

/** A handler's answer sent as the whole body, for a server that has its own envelope. */
class RawBody(val json: JsonElement)

/** A handler's answer sent as it is, such as a media file of the CDN. */
class RawBytes(val bytes: ByteArray, val contentType: String)

/** A handler's answer sent as server-sent events, one (event, data) pair each, then the stream ends. */
class SseEvents(val events: List<Pair<String, String>>)

/** A failure the server reports in statusInfo (and, for auth failures, as the HTTP status). */
class ApiError(val code: Int, message: String, val httpStatus: Int = 200) : RuntimeException(message)

/** One request as a handler sees it. Header names are lower case. */
class ApiCall(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bodyBytes: ByteArray,
    val state: ApiState,
    val rawQuery: String? = null
) {
    val body: String get() = bodyBytes.toString(Charsets.UTF_8)

    /** The body as a JSON object: JSON bodies as they are, form bodies field by field. */
    val json: JsonObject by lazy {
        val text = body.trim()
        when {
            text.startsWith("{") -> JsonParser.parseString(text).asJsonObject
            text.contains("=") -> JsonObject().also { o -> parseForm(text).forEach { (k, v) -> o.addProperty(k, v) } }
            else -> JsonObject()
        }
    }

    /** A value from the body, else from the query. */
    fun param(name: String): String? =
        json.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: query[name]

    fun require(name: String): String = param(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "missing $name")

    /** The signed-in user of the request's token; HTTP 401 when the token is missing or expired. */
    fun requireUser(): String {
        val token = headers["token"] ?: throw ApiError(401, "not logged in", 401)
        return state.userOfToken(token) ?: throw ApiError(401, "token expired", 401)
    }
}

object LocalApiServer {
    const val BASE_URL_PROPERTY = "video.api.base_url"

    /** The WebSocket side of the server (LocalWebSocketServer), started with it. */
    val webSocket = LocalWebSocketServer()

    /** Every part's routes. */
    private val ROUTES: List<(LocalApiServer) -> Unit> = listOf(
        CoreRoutes::install,
        FileRoutes::install,
        CloudTaskRoutes::install,
        FeedRoutes::install,
        CreatorRoutes::install,
        DetailRoutes::install,
        OfflineRoutes::install,
        ShareRoutes::install,
        AccountRoutes::install,
        WalletRoutes::install,
        GrowthRoutes::install,
        OnboardingRoutes::install,
        SearchRoutes::install
    )

    private val routes = ConcurrentHashMap<String, ApiHandler>()
    private var server: HttpServer? = null

    val state: ApiState = ApiState.load()

    init {
        ROUTES.forEach { it(this) }
    }

    /** Registers a handler for a path (any method). */
    fun route(path: String, handler: ApiHandler) {
        routes[path] = handler
    }

    /** Starts the server once on a free port of this machine and points the app's setting at it. */
    @Synchronized
    fun start(): String {
        // Each answer goes out at once (TCP_NODELAY): the JDK server writes the head and the body
        // apart, and on loopback the body otherwise waits for the client's delayed ACK.
        System.setProperty("sun.net.httpserver.nodelay", "true")
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> serve(exchange) }
            it.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-api").apply { isDaemon = true } }
            it.start()
            server = it
        }
        webSocket.start()
        val url = "http://localhost:${running.address.port}"
        System.setProperty(BASE_URL_PROPERTY, url)
        return url
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val call = ApiCall(
            method = exchange.requestMethod,
            path = path,
            query = parseForm(exchange.requestURI.rawQuery ?: ""),
            headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.firstOrNull().orEmpty() },
            bodyBytes = exchange.requestBody.readBytes(),
            state = state,
            rawQuery = exchange.requestURI.rawQuery
        )
        var httpStatus = 200
        val envelope = JsonObject()
        val status = JsonObject().apply {
            addProperty("requestID", UUID.randomUUID().toString())
            addProperty("serviceTime", System.currentTimeMillis().toString())
        }
        try {
            val handler = routes[path] ?: throw ApiError(404, "no such path: $path", 404)
            Signature.verify(call)
            val data = handler.handle(call)
            if (data is RawBody) return respond(exchange, 200, data.json.toString(), call)
            if (data is SseEvents) return sendEvents(exchange, data)
            if (data is RawBytes) return respondBytes(exchange, data)
            status.addProperty("code", 0)
            status.addProperty("message", "")
            envelope.add("data", data as? JsonElement ?: ApiState.gson.toJsonTree(data))
        } catch (e: ApiError) {
            httpStatus = e.httpStatus
            status.addProperty("code", e.code)
            status.addProperty("message", e.message)
        }
        envelope.add("statusInfo", status)
        respond(exchange, httpStatus, envelope.toString(), call)
    }

    private fun respondBytes(exchange: HttpExchange, data: RawBytes) {
        exchange.responseHeaders.add("Content-Type", data.contentType)
        exchange.sendResponseHeaders(200, data.bytes.size.toLong())
        exchange.responseBody.use { it.write(data.bytes) }
    }

    private fun respond(exchange: HttpExchange, httpStatus: Int, body: String, call: ApiCall) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.responseHeaders.add("trace_id", call.headers["trace_id"].orEmpty())
        exchange.sendResponseHeaders(httpStatus, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

private fun sendEvents(exchange: HttpExchange, stream: SseEvents) {
    exchange.responseHeaders.add("Content-Type", "text/event-stream")
    exchange.sendResponseHeaders(200, 0)
    exchange.responseBody.use { out ->
        stream.events.forEach { (event, data) ->
            out.write("event: $event\ndata: $data\n\n".toByteArray(Charsets.UTF_8))
            out.flush()
        }
    }
}

internal fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
    val (k, v) = (it.split("=", limit = 2) + "").take(2)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}
