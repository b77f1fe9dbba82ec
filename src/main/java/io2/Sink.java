/*
 * Byte destination that writeFromBuffer fills from a Buffer; close and flush are redeclared
 * without checked exceptions.
 */
package io2;

import kotlinx.io.Buffer;

import java.io.Flushable;

import org.jetbrains.annotations.NotNull;

public interface Sink extends Flushable, AutoCloseable {
    @Override
    void close();

    void writeFromBuffer(@NotNull Buffer source, long byteCount);

    @Override
    void flush();
}
