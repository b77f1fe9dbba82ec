/*
 * A byte reader that also maps a Segment to another Segment, which may be null.
 */
package io3;

import kotlinx.io.Segment;
import io2.UnsafeIoApi;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

@UnsafeIoApi
public interface Converter extends ByteReader {

    @Nullable
    Segment convert(@NotNull Segment preset);

}
