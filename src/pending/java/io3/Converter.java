package io3;

import io.Preset;
import io2.UnsafeIoApi;

import nullness.Nullable;

import org.jetbrains.annotations.NotNull;

@UnsafeIoApi
public interface Converter extends ByteReader {

    /**
     * Returns a converted preset, or null; the input preset must not be null.
     */
    @Nullable
    Preset convert(@NotNull Preset preset);

}
