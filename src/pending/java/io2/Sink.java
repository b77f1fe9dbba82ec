package io2;

import java.io.Flushable;

import org.jetbrains.annotations.NotNull;

public interface Sink extends Flushable, AutoCloseable {
    @Override
    void close();

    void writeFromBuffer(@NotNull Buffer2 source, long byteCount);

    @Override
    void flush();
}
