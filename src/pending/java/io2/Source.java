package io2;

import org.jetbrains.annotations.NotNull;

public interface Source extends AutoCloseable {
    @Override
    void close();

    long readInto(@NotNull Buffer2 sink, long byteCount);
}
