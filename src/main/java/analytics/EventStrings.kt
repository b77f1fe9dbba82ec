/*
 * Small converters for event params: Boolean to 1/0, and a byte-limited cut of strings.
 */
package analytics

import okhttp3.internal.and

/**
 * Boolean 转为 1/0
 */
fun Boolean.toInt() = if (this) 1 else 0

/** A download's result_type: 1 when it succeeded, 0 when it failed. */
fun downloadResultType(success: Boolean): Int = success.toInt()

/**
 * A string over 256 UTF-8 bytes is cut to 256 bytes, then scanned backwards. An ASCII byte keeps
 * all 256 bytes, and a lead byte (0xC0 or higher) cuts just before it.
 */
fun String.truncateUtf8(): String {
    var str = this
    val bytes = this.toByteArray()
    if (bytes.size > 256) {
        var rByte = bytes.copyOfRange(0, 256)
        for (i in rByte.indices.reversed()) {
            val b = rByte[i]
            val hexString = Integer.toHexString(b and 0xFF)
            val first = Integer.parseInt(hexString, 16)

            if (first >= 192) {
                rByte = rByte.copyOfRange(0, i)
                return String(rByte)
            }

            if (first < 128) {
                return String(rByte)
            }
        }
        str = String(rByte)
    }
    return str
}
