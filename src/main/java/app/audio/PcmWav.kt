/*
 * Parses and writes the canonical RIFF/WAVE header for uncompressed PCM. read walks the chunks
 * until the data chunk and records where the samples start and how many bytes they take. The
 * derived properties turn these into frames and milliseconds, and header builds the 44-byte form
 * for writing such data out. Every field is little-endian, so each value read through
 * DataInputStream, which is big-endian, is byte-reversed.
 */
package app.audio

import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream

/**
 * A PCM WAV file as its header says: format, and where the sample data lies. Both the waveform and
 * the audio trimmer read WAV sources directly; other formats go through the platform codecs.
 */
internal class PcmWav(
    val channels: Int,
    val sampleRate: Int,
    val bitsPerSample: Int,
    val dataOffset: Long,
    val dataSize: Long,
) {
    /**
     * Bytes per frame, one sample for each channel. For example, stereo 16-bit gives 2*16/8 = 4.
     */
    val frameSize: Int get() = channels * bitsPerSample / 8
    val frameCount: Long get() = if (frameSize > 0) dataSize / frameSize else 0
    /**
     * For example, 176 400 data bytes in 4-byte frames at 44 100 Hz give 44 100 frames, which is
     * 1000 ms. A zero rate or frame size gives 0 instead of dividing by zero.
     */
    val durationMs: Long get() = if (sampleRate > 0) frameCount * 1000 / sampleRate else 0

    companion object {
        /** The header of [input], or null when it is no PCM (format 1) RIFF/WAVE file. */
        fun read(input: InputStream): PcmWav? {
            val data = DataInputStream(input)
            val riff = ByteArray(12)
            try {
                data.readFully(riff)
                if (String(riff, 0, 4) != "RIFF" || String(riff, 8, 4) != "WAVE") return null
                // Tracks the absolute stream position. The RIFF header takes the first 12 bytes.
                var offset = 12L
                var channels = 0
                var rate = 0
                var bits = 0
                while (true) {
                    val id = ByteArray(4).also { data.readFully(it) }
                    // Chunk sizes are unsigned 32-bit, so the value is masked to stay positive
                    // above 2^31-1.
                    val size = Integer.reverseBytes(data.readInt()).toLong() and 0xffffffffL
                    offset += 8
                    // Only the data chunk ends the walk. Its offset is the position just past its
                    // 8-byte header. Only 8- or 16-bit data with a nonzero channel count is
                    // accepted, so a data chunk that comes before fmt returns null.
                    when (String(id)) {
                        "fmt " -> {
                            val format = java.lang.Short.reverseBytes(data.readShort()).toInt()
                            if (format != 1) return null
                            channels = java.lang.Short.reverseBytes(data.readShort()).toInt()
                            rate = Integer.reverseBytes(data.readInt())
                            // Skips the 6 bytes of byte rate and block align, since both follow
                            // from the other fields.
                            data.skipBytes(6)
                            bits = java.lang.Short.reverseBytes(data.readShort()).toInt()
                            // A fmt chunk longer than 16 bytes has extra bytes, which are skipped
                            // so the next chunk id lines up.
                            data.skipBytes((size - 16).toInt())
                        }
                        "data" -> return if (channels > 0 && bits in setOf(8, 16)) PcmWav(channels, rate, bits, offset, size) else null
                        else -> data.skipBytes(size.toInt())
                    }
                    offset += size
                }
            } catch (e: EOFException) {
                // A stream that ends before any data chunk counts as not WAV.
                return null
            }
        }

        /** A 44-byte PCM header for [dataSize] bytes of samples in this format. */
        fun header(channels: Int, sampleRate: Int, bitsPerSample: Int, dataSize: Long): ByteArray {
            val buffer = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            // The RIFF size excludes its first 8 bytes, so it is 36 header bytes plus the data.
            buffer.put("RIFF".toByteArray()).putInt((36 + dataSize).toInt()).put("WAVE".toByteArray())
            buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort()).putInt(sampleRate)
            // Byte rate and block align. For example, 44 100 Hz stereo 16-bit gives 176 400 and 4.
            buffer.putInt(sampleRate * channels * bitsPerSample / 8).putShort((channels * bitsPerSample / 8).toShort()).putShort(bitsPerSample.toShort())
            buffer.put("data".toByteArray()).putInt(dataSize.toInt())
            return buffer.array()
        }
    }
}
