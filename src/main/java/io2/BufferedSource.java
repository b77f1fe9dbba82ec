/*
 * Extends Source with typed reads and availability checks (require, request, exhausted). It also
 * adds skipping, peeking through a second BufferedSource, and transfers into a Sink, all backed by
 * the Buffer that buffer() returns.
 */
package io2;

import kotlinx.io.Buffer;

import org.jetbrains.annotations.NotNull;

public interface BufferedSource extends Source {
    @NotNull
    Buffer buffer();

    long transferTo(@NotNull Sink output);
    void copyTo(@NotNull Sink out, long byteCount);
    void require(long byteCount);
    boolean request(long byteCount);
    boolean exhausted();
    byte readByte();
    short readShort();
    int readInt();
    long readLong();
    void skip(long byteCount);
    @NotNull
    BufferedSource peek();

    @InternalIoApi
    static void internalMarker() {
    }

    /**
     * Fills omitted bounds from defaultMask: bit 2 sets startIndex to 0 and bit 4 sets endIndex to
     * bArr.length. For example, mask 4 with startIndex 3 on a 10-byte array reads into indices 3
     * to 10. A non-null last argument throws.
     */
    static /* synthetic */ int readAtMostTo$default(BufferedSource bufferedSource, byte[] bArr, int startIndex, int endIndex, int defaultMask, Object DEFAULT_GENERATE_IMPLEMENTATION) {
        if (DEFAULT_GENERATE_IMPLEMENTATION != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readAtMostTo");
        }
        if ((defaultMask & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultMask & 4) != 0) {
            endIndex = bArr.length;
        }
        return bufferedSource.readAtMostTo(bArr, startIndex, endIndex);
    }

    int readAtMostTo(@NotNull byte[] sink, int startIndex, int endIndex);
}
