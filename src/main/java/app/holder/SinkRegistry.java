/*
 * Keeps one process-wide FileSink in a static field; getInstance returns whatever setInstance last
 * stored, or null before any store.
 */
package app.holder;

import org.jetbrains.annotations.Nullable;

import app.sink.FileSink;

public final class SinkRegistry {

    @Nullable
    public static FileSink instance;

    @Nullable
    public static final FileSink getInstance() {
        return instance;
    }

    public static final void setInstance(@Nullable FileSink sink) {
        instance = sink;
    }

}
