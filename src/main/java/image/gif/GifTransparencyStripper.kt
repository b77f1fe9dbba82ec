/*
 * Wraps a byte source and rewrites short frame delays in blocks that start with GCE_SIGNATURE
 * while reading. ensureBytes pulls bytes from the wrapped source into buffer. findSignature finds
 * the next block, and read copies everything up to the block's fields into the sink, patches short
 * delays, and drains whatever remains.
 */
package image.gif

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ForwardingSource
import okio.Source

/**
 * Rewrites GIF graphic control extensions whose frame delay is below 2 so that they use a delay of 10.
 */
class GifTransparencyStripper(source: Source) : ForwardingSource(source) {
    @JvmField
    val buffer = Buffer()

    /**
     * Scans buffer for the pattern's first byte and reads more from the source when a candidate
     * lacks enough bytes to compare. It returns the match offset, or -1 once buffer holds no
     * match.
     */
    private fun findSignature(pattern: ByteString): Long {
        var searchStartIndex = -1L
        while (true) {
            searchStartIndex = buffer.indexOf(pattern[0], searchStartIndex + 1)
            if (searchStartIndex == -1L) {
                return -1L
            }
            val hasEnoughData = ensureBytes(searchStartIndex + pattern.size.toLong())
            if (hasEnoughData && buffer.rangeEquals(searchStartIndex, pattern)) {
                return searchStartIndex
            }
        }
    }

    private fun ensureBytes(byteCount: Long): Boolean {
        val bufferSize = buffer.size
        if (bufferSize >= byteCount) {
            return true
        } else {
            val needed = byteCount - buffer.size
            val read = super.read(buffer, needed)
            // Returns false when the source ends before byteCount bytes are buffered.
            return read == needed
        }
    }

    fun readAvailable(sink: Buffer, byteCount: Long): Long {
        val read = buffer.read(sink, byteCount)
        return read.coerceAtLeast(0L)
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        ensureBytes(byteCount)
        if (buffer.size == 0L) {
            return if (byteCount == 0L) 0L else -1L
        } else {
            var totalRead = 0L
            while (true) {
                val gcePos = findSignature(GCE_SIGNATURE)
                val hasGce = gcePos != -1L
                if (!hasGce) {
                    break
                }
                // Copying the signature itself leaves buffer starting at the block's packed byte,
                // with the delay at offsets 1 and 2 and a byte required to be zero at offset 4.
                val bytesBeforeGce = gcePos + 4
                totalRead += readAvailable(sink, bytesBeforeGce)

                val hasEnoughData = ensureBytes(5)
                if (hasEnoughData) {
                    val isBlockValid = buffer[4].toInt() == 0
                    val delayLow = buffer[1].toUByte().toInt()
                    val delayHigh = buffer[2].toUByte().toInt() shl 8
                    // The delay is little-endian: low 0x01 and high 0x00 give a delay of 1, which
                    // is below 2, so it is replaced by 10.
                    val delay = delayHigh or delayLow
                    val isDelayTooShort = delay < 2
                    if (isBlockValid && isDelayTooShort) {
                        // keep the packed field and write a delay of 10
                        sink.writeByte(buffer[0].toInt())
                        sink.writeByte(10)
                        sink.writeByte(0)
                        buffer.skip(3) // skip packed field and original delay
                    }
                }
            }
            if (totalRead < byteCount) {
                val rest = byteCount - totalRead
                totalRead += readAvailable(sink, rest)
            }
            // Returns -1 to signal end of stream when nothing was copied.
            return if (totalRead == 0L) -1L else totalRead
        }
    }

    companion object {
        const val PREFIX_LENGTH = 4
        const val MAX_BLOCK_SIZE = 10
        const val FLAG_OFFSET = 2
        @JvmField
        val GCE_SIGNATURE: ByteString = "0021F904".decodeHex()
    }
}
