/*
 * Reads a single byte at an index within a given Segment.
 */
package io3;

import kotlinx.io.Segment;
import io2.UnsafeIoApi;

import org.jetbrains.annotations.NotNull;

@UnsafeIoApi
public interface ByteReader {

    byte readByte(@NotNull Segment preset, int index);

}
