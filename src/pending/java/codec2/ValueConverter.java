/*
 * Describes a converter between typed values and JsValue through a CodecContext: it encodes keys
 * and values to nullable strings, writes into a JsValue scope, merges several JsValues into one
 * and decodes back to T.
 */
package codec2;

import app.util.functions.Schema;

import androidx.annotation.Nullable;

import java.util.Collection;

import value.JsValue;

import meta.CodecContext;

import org.jetbrains.annotations.NotNull;

/**
 * createSchema, encodeKey, encodeValue, normalize and decodeValue may each return null, while
 * merge must always return a JsValue, even for an empty collection.
 */
public interface ValueConverter<T> {

    /**
     * 创建验证。
     */
    @Nullable
    Schema createSchema();

    /**
     * 编码键。
     */
    @Nullable
    String encodeKey(@NotNull CodecContext context);

    /**
     * 写入值。
     */
    void writeTo(@NotNull JsValue scope, @NotNull CodecContext target);

    /**
     * 编码值。
     */
    @Nullable
    String encodeValue(@NotNull CodecContext context);

    /**
     * 合并一组值。
     */
    @NotNull
    JsValue merge(@NotNull Collection<JsValue> source);

    /**
     * Returns null when no value can be decoded from the context.
     */
    @Nullable
    T decodeValue(@NotNull CodecContext scope);

    /**
     * 标准化编码值。
     */
    @Nullable
    JsValue normalize(@NotNull JsValue scope);
}
