// Stand-in part of the local API server (see LocalApiServer.kt): the server's check of the request
// signature that the app's CommonParamsInterceptor puts in the "yy" header: md5 of
// path?query_md5(body), salted with md5 of the "unix" parameter when the request carries one.
package localapi

import java.security.MessageDigest

object Signature {
    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    fun expected(path: String, rawQuery: String?, method: String, body: ByteArray, unix: String?): String {
        val bodyMd5 = md5(if (method == "POST") body else "{}".toByteArray())
        val raw = path + "?" + rawQuery + "_" + bodyMd5
        val salted = if (unix.isNullOrEmpty()) raw else raw + "gwb" + md5(unix.toByteArray()) + "utq"
        return md5(salted.toByteArray())
    }

    /** Requests from the app carry the signature; a wrong one is refused (HTTP 400). */
    fun verify(call: ApiCall) {
        val sign = call.headers["yy"] ?: return
        if (sign != expected(call.path, call.rawQuery, call.method, call.bodyBytes, call.query["unix"])) {
            throw ApiError(400, "bad signature", 400)
        }
    }
}
