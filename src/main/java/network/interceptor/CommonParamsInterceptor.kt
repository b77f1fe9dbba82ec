/*
 * Signs every outgoing request: it appends the reporter's common parameters to the URL, hashes the
 * body, and puts an MD5 signature of path, query, body hash and optional salt into the "yy"
 * header. A caller may supply the body hash through a special header instead, which is then
 * removed before sending.
 */
package network.interceptor

import app.interceptor.PreDispatchInterceptor
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import reporter.ErrorReporter
import java.io.IOException
import java.security.MessageDigest

class CommonParamsInterceptor(private val config: ErrorReporter) : PreDispatchInterceptor {
    fun bytesToHex(bs: ByteArray): String {
        val b = StringBuilder()
        val bytes = bs
        val size = bs.size
        var index = 0
        while (index < size) {
            val byte = bytes[index]
            // Masking with 255 turns the signed byte into 0..255, so byte -1 becomes "ff" rather
            // than a negative value.
            var tmp = Integer.toHexString(255 and byte.toInt())
            // Pads single digits so each byte always gives two characters, e.g. 10 becomes "0a".
            if (tmp.length == 1) tmp = "0$tmp"
            b.append(tmp)
            ++index
        }
        return b.toString().trim { it <= ' ' }
    }

    fun readBody(requestBody: RequestBody): ByteArray? {
        val buffer = Buffer()
        try {
            requestBody.writeTo(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
            // A body that cannot be written is treated as an empty JSON object, so its hash
            // matches the default used for bodiless requests.
            return "{}".toByteArray(Charsets.UTF_8)
        }

        return buffer.readByteArray()
    }

    /**
     * Returns the lowercase hex MD5 digest; a null input or a digest failure is caught and yields
     * an empty string.
     */
    fun md5Bytes(bs: ByteArray?): String {
        try {
            val e = MessageDigest.getInstance("MD5")
            val digest = e.digest(bs!!)
            return bytesToHex(digest)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ""
        }
    }

    fun md5Text(text: String): String {
        val bs = text.toByteArray(Charsets.UTF_8)
        return md5Bytes(bs)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var newRequest = chain.request().newBuilder()
        val urlBuilder = chain.request().url.newBuilder()
        var str = ""
        val commonParams = config.commonParams()

        val iterator: Iterator<*> = commonParams.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            var key = entry.key as String
            var value = entry.value as String
            // Spaces are removed from both key and value before they reach the URL, so the
            // signature is computed over the stripped values.
            key = key.replace(" ", "")
            value = value.replace(" ", "")
            // If several entries have this key, the last one wins.
            if (key == "unix") str = value
            urlBuilder.addQueryParameter(key, value)
        }

        // Salt is the MD5 of the unix value between fixed prefix and suffix; it is appended only
        // when a unix value was found.
        val salt = "gwb" + md5Text(str) + "utq"
        val newUrl = urlBuilder.build()
        val uri = newUrl.toUri()
        var bodyMd5 = md5Bytes("{}".toByteArray(Charsets.UTF_8))
        // A non-empty value in this header replaces body hashing and the header is stripped so it
        // never reaches the server.
        val hd = chain.request().headers.values(BODY_HASH_HEADER).firstOrNull()
        if (hd != null && hd.isNotEmpty()) {
            bodyMd5 = hd
            newRequest = newRequest.removeHeader(BODY_HASH_HEADER)
        } else {
            var bodyBytes: ByteArray? = "{}".toByteArray(Charsets.UTF_8)
            try {
                // Only POST bodies are hashed; other methods keep the hash of "{}" even if they
                // carry a body.
                if ("POST" == chain.request().method) {
                    val body = chain.request().body
                    if (body != null) bodyBytes = this.readBody(body)
                }
                bodyMd5 = md5Bytes(bodyBytes)
            } catch (e: Exception) {
                // keeps the hash of an empty JSON body
            }

        }

        // the signature covers path, query and body hash, plus the salted unix value when one was sent
        val signRawStr = uri.path + "?" + uri.rawQuery + "_" + bodyMd5
        // For example, path /a and query unix=5 sign "/a?unix=5_" plus the body hash plus the salt
        // built from "5".
        var signStr = md5Text(if (str.isEmpty()) signRawStr else signRawStr + salt)
        newRequest.addHeader("yy", signStr)
        val newRequest_ = newRequest.url(newUrl).build()
        val resp = chain.proceed(newRequest_)
        // Errors while buffering are only logged; the response is returned either way.
        if (resp.code == 400) {
            try {
                // buffers the whole error body
                val source = resp.body?.source()
                source?.request(java.lang.Long.MAX_VALUE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return resp
    }

    companion object {
        const val BODY_HASH_HEADER = "_\$xxzz"
    }
}
