/*
 * Converts between objects and HTTP bodies for Ktor: serialize turns a value described by TypeInfo
 * into OutgoingContent, and deserialize reads one back from a ByteReadChannel. Both take Kotlin's
 * suspend-function form, so the trailing Continuation receives a result that arrives after
 * suspension.
 */
package body;

import io.ktor.http.ContentType;
import io.ktor.http.content.OutgoingContent;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import io.ktor.util.reflect.TypeInfo;

public interface BodyCodec {

    @Nullable
    Object serialize(@NotNull ContentType content, @NotNull Charset charset, @NotNull TypeInfo context, @Nullable Object value, @NotNull Continuation<? super OutgoingContent> continuation);

    @Nullable
    Object deserialize(@NotNull Charset charset, @NotNull TypeInfo context, @NotNull ByteReadChannel channel, @NotNull Continuation<Object> continuation);
}
