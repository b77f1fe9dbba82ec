/*
 * Writes one to four given bytes into a Segment at an index, taking each byte as a separate
 * argument rather than as an array.
 */
package io3;

import kotlinx.io.Segment;
import io2.UnsafeIoApi;

import org.jetbrains.annotations.NotNull;

@UnsafeIoApi
public interface ByteWriter {

    void writeFourBytes(@NotNull Segment preset, int index, byte b0, byte b1, byte b2, byte b3);

    void writeTwoBytes(@NotNull Segment preset, int index, byte b0, byte b1);

    void writeByte(@NotNull Segment preset, int index, byte b0);

    void writeThreeBytes(@NotNull Segment preset, int index, byte b0, byte b1, byte b2);

}
