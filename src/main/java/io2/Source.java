/*
 * Byte origin read through readInto; its close declares no checked exception.
 */
package io2;

import kotlinx.io.Buffer;

import org.jetbrains.annotations.NotNull;

public interface Source extends AutoCloseable {
    @Override
    void close();

    long readInto(@NotNull Buffer sink, long byteCount);
}
