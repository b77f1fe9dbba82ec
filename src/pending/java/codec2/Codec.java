/*
 * Generic contract for converting values of T to and from text: it builds empty values and copies,
 * decodes from a ValueReader, serializes to a string, and parses or wraps raw strings.
 */
package codec2;

import app.util.functions.ValueReader;

import org.jetbrains.annotations.NotNull;

/**
 * 编解码。
 */
public interface Codec<T> {

    @NotNull
    T empty();

    @NotNull
    T copyOf(@NotNull T source);

    /**
     * 解码。
     */
    @NotNull
    T deserialize(@NotNull ValueReader reader);

    /**
     * 序列化。
     */
    @NotNull
    String serialize(@NotNull T encoder);

    /**
     * 文本解析。
     */
    @NotNull
    T parse(@NotNull String content);

    /**
     * 包装。
     */
    @NotNull
    T wrap(@NotNull String content);
}
