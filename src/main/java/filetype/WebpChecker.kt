package filetype

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.io.InputStream

/**
 * Reads only the first HEADER_LENGTH bytes, so a file shorter than that is reported as not
 * animated.
 */
object WebpChecker {

    const val HEADER_LENGTH = 21        // Bytes read from the start of the file, up to and including the VP8X flags byte
    const val VP8X_OFFSET = 20          // Offset of the VP8X flags byte
    const val ANIMATION_FLAG = 1 shl 1  // Animation bit in the VP8X flags

    fun isAnimatedWebp(context: Context, uri: Uri): Boolean {
        // Any exception while opening or reading is turned into false by getOrDefault.
        return runCatching {
            // A null stream from the resolver means the uri cannot be opened, which counts as not
            // animated.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return false
            val header = ByteArray(HEADER_LENGTH)
            inputStream.use { stream ->
                if (!readFully(stream, header)) return false

                isVp8xHeader(header)
            }
        }.getOrDefault(false)
    }

    // RIFF/WEBP file with a VP8X chunk whose animation flag is set
    fun isVp8xHeader(header: ByteArray): Boolean {
        // Bytes 4 to 7 hold the RIFF size and are not checked; the size guard keeps every index
        // below in range.
        return header.size >= HEADER_LENGTH &&
                header[0] == 'R'.code.toByte() &&
                header[1] == 'I'.code.toByte() &&
                header[2] == 'F'.code.toByte() &&
                header[3] == 'F'.code.toByte() &&

                header[8] == 'W'.code.toByte() &&
                header[9] == 'E'.code.toByte() &&
                header[10] == 'B'.code.toByte() &&
                header[11] == 'P'.code.toByte() &&

                header[12] == 'V'.code.toByte() &&
                header[13] == 'P'.code.toByte() &&
                header[14] == '8'.code.toByte() &&
                header[15] == 'X'.code.toByte() &&

                (header[VP8X_OFFSET].toInt() and ANIMATION_FLAG) != 0
    }

    @Throws(IOException::class)
    fun readFully(stream: InputStream, buffer: ByteArray): Boolean {
        var total = 0
        while (total < buffer.size) {
            val info = stream.read(buffer, total, buffer.size - total)
            // A read of zero or less before the buffer is full means the stream ended early; the
            // partial buffer must not be matched.
            if (info <= 0) return false // EOF
            total += info
        }
        return true
    }

}
