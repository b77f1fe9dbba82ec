// Stand-in for the bspatch library (com.smart.library.util.bspatch) that the offline bundle update
// calls to rebuild a new bundle zip from the installed one and a downloaded patch. It applies
// BSDIFF40 patches (bzip2 blocks read with commons-compress).
package com.smart.library.util.bspatch

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.InputStream

object BSPatchUtil {
    private const val HEADER = 32

    /** Writes newPath from oldPath and patchPath; 0 on success, a non-zero code on failure. */
    @JvmStatic
    fun bspatch(oldPath: String, newPath: String, patchPath: String): Int {
        return try {
            val patch = File(patchPath).readBytes()
            if (patch.size < HEADER || String(patch, 0, 8, Charsets.US_ASCII) != "BSDIFF40") return 1
            val ctrlLen = offt(patch, 8)
            val diffLen = offt(patch, 16)
            val newSize = offt(patch, 24)
            if (ctrlLen < 0 || diffLen < 0 || newSize < 0) return 1
            val ctrl = bz(patch, HEADER, ctrlLen)
            val diff = bz(patch, HEADER + ctrlLen.toInt(), diffLen)
            val extra = bz(patch, (HEADER + ctrlLen + diffLen).toInt(), patch.size - HEADER - ctrlLen - diffLen)
            val old = File(oldPath).readBytes()
            val out = ByteArray(newSize.toInt())
            var oldPos = 0L
            var newPos = 0
            val triple = ByteArray(24)
            while (newPos < newSize) {
                ctrl.readFully(triple)
                val add = offt(triple, 0)
                val copy = offt(triple, 8)
                val seek = offt(triple, 16)
                if (add < 0 || copy < 0 || newPos + add + copy > newSize) return 2
                diff.readFully(out, newPos, add.toInt())
                for (i in 0 until add.toInt()) {
                    val o = oldPos + i
                    if (o in old.indices) out[newPos + i] = (out[newPos + i] + old[o.toInt()]).toByte()
                }
                newPos += add.toInt()
                oldPos += add
                extra.readFully(out, newPos, copy.toInt())
                newPos += copy.toInt()
                oldPos += seek
            }
            File(newPath).writeBytes(out)
            0
        } catch (e: Exception) {
            3
        }
    }

    private fun bz(data: ByteArray, offset: Int, length: Long): DataInputStream =
        DataInputStream(BZip2CompressorInputStream(ByteArrayInputStream(data, offset, length.toInt()) as InputStream))

    /** bsdiff's sign-magnitude little-endian 64-bit integer. */
    private fun offt(buf: ByteArray, at: Int): Long {
        var y = (buf[at + 7].toLong() and 0x7F)
        for (i in 6 downTo 0) y = (y shl 8) + (buf[at + i].toLong() and 0xFF)
        return if (buf[at + 7].toInt() and 0x80 != 0) -y else y
    }
}
