/*
 * Extends Sink with typed writes (byte, short, int, long and array ranges), bulk copying from a
 * Source, and emit and flush. buffer() exposes the kotlinx.io Buffer behind it.
 */
package io2;

import kotlinx.io.Buffer;

import org.jetbrains.annotations.NotNull;

public interface BufferedSink extends Sink {
    @NotNull
    Buffer buffer();

    long writeAll(@NotNull Source source);
    void writeFrom(@NotNull Source input, long byteCount);

    @InternalIoApi
    static void bufferMarker() {
    }

    @InternalIoApi
    void internalMarker();

    void write(@NotNull byte[] source, int startIndex, int endIndex);

    void writeByte(byte b);

    void writeShort(short s);

    void writeInt(int i);

    void writeLong(long l);

    void emit();

    @Override
    void flush();

    /**
     * Fills omitted arguments from defaultMask: bit 2 sets startIndex to 0 and bit 4 sets endIndex
     * to bArr.length. Mask 6 therefore writes the whole array. A non-null last argument throws
     * UnsupportedOperationException before anything is written.
     */
    static /* synthetic */ void write$default(BufferedSink bufferedSink, byte[] bArr, int startIndex, int endIndex, int defaultMask, Object DEFAULT_GENERATE_IMPLEMENTATION) {
        if (DEFAULT_GENERATE_IMPLEMENTATION != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: write");
        }
        if ((defaultMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 4) != 0) {
            endIndex = bArr.length;
        }
        bufferedSink.write(bArr, startIndex, endIndex);
    }
}
