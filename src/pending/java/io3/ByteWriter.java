package io3;

import io.Preset;
import io2.UnsafeIoApi;

import org.jetbrains.annotations.NotNull;

@UnsafeIoApi
public interface ByteWriter {

    /**
     * Each write method puts its one to four bytes into the preset, starting at the given index.
     */
    void writeFourBytes(@NotNull Preset preset, int index, byte b0, byte b1, byte b2, byte b3);

    void writeTwoBytes(@NotNull Preset preset, int index, byte b0, byte b1);

    void writeByte(@NotNull Preset preset, int index, byte b0);

    void writeThreeBytes(@NotNull Preset preset, int index, byte b0, byte b1, byte b2);

}
