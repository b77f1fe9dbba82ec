package app.network2;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

/**
 * json may be null, and type may be a parameterized Type to keep generic arguments.
 */
public interface JsonParser2 {
    <T> T fromJson(@Nullable String json, @NotNull Type type);

    /** The same parse under the name the SSE helpers call. */
    default <T> T parse(@Nullable String json, @NotNull Type type) {
        return fromJson(json, type);
    }
}
