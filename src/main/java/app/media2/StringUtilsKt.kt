/*
 * Cuts a string to at most a byte budget without splitting a surrogate pair, and adds
 * null-tolerant emptiness checks.
 */
package app.media2

fun String?.isNotNullOrBlank(): Boolean = this != null && !this.isBlank()

fun String?.isNotEmpty(): Boolean = this != null && this.length != 0

/**
 * 按字节长度截取字符串
 * @param maxBytes 要截取的最大字节数
 * @return 截取后的字符串
 */
fun String?.truncateToByteLength(maxBytes: Int): String {
    if (this == null) return ""

    var byteLength = 0
    var charIndex = 0

    for (i in this.indices) {
        // The low half of a surrogate pair was already counted with its high half, so it is
        // skipped here.
        if (Character.isLowSurrogate(this[i]) && i > 0 && Character.isHighSurrogate(this[i - 1])) continue
        val end = if (Character.isHighSurrogate(this[i]) && i + 1 < this.length &&
            Character.isLowSurrogate(this[i + 1])) i + 2 else i + 1
        val char = this.substring(i, end)
        // Kotlin's toByteArray() encodes as UTF-8, so each code point costs one to four bytes.
        val charBytes = char.toByteArray().size

        // For example, "a€" with maxBytes 3: 'a' takes 1 byte, but '€' needs 3 more, making 4, so
        // the loop stops and "a" is returned.
        if (byteLength + charBytes <= maxBytes) {
            byteLength += charBytes
            charIndex = end
        } else {
            break
        }
    }

    return this.substring(0, charIndex)
}
