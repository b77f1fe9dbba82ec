package app.charset

import io2.Buffer2
import io2.BufferedSink
import io2.BufferedSource
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import text.CharArrayInput

/** Decodes bytes from this source and returns the resulting text.  */
fun CharsetDecoder.decodeString(
    input: BufferedSource,
    maxChars: Int = Int.MAX_VALUE
): String {
    // Capacity is only a hint: the bytes already buffered, capped at maxChars. With 10 bytes
    // buffered and the default maxChars, 10 chars are reserved.
    val out = StringBuilder(minOf(maxChars.toLong(),input.buffer.size).toInt())
    decodeInto(input,out,maxChars)
    return out.toString()
}

/**
 * Encodes the given range of text with this encoder and returns the resulting bytes.
 */
fun CharsetEncoder.encodeToByteSource(
    input: CharSequence,
    startIndex: Int = 0,
    endIndex: Int = input.length
): BufferedSource =
    Buffer2().also { sink ->
        encodeFully(sink, input, startIndex, endIndex)
    }

fun CharsetEncoder.encodeToSink(
    input: CharArray,
    startIndex: Int,
    endIndex: Int,
    dst: BufferedSink
) {
    encodeCharArray(input, startIndex, endIndex, dst)
}

fun CharsetEncoder.encodeCharArray(
    input: CharArray,
    startIndex: Int,
    endIndex: Int,
    dst: BufferedSink
): Int {
    val length = endIndex - startIndex
    val cb = CharArrayInput(input,startIndex,length)
    // The CharArrayInput view already begins at startIndex, so encoding runs from 0 to length.
    return encodeChunk(cb,0,length,dst)
}


fun CharsetEncoder.encodeFully(
    destination: BufferedSink,
    input: CharSequence,
    startIndex: Int,
    endIndex: Int
) {
    var index = startIndex

    /** as long as there's any char data left, we'll attempt to encode them. */
    while (index < endIndex) {
        // encodeChunk returns how many chars it consumed; check rejects a negative count, which
        // would move index backwards.
        val consumed = encodeChunk(input, index, endIndex, destination)
        //take whatever was consumed during this round and go again if necessary
        check(consumed >= 0)
        index += consumed
    }
}
