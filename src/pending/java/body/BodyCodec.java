package body;

import fetch.FetchResponse;

import http.ContentType;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import upload.UploadContext;

/**
 * Converts request and response bodies; both methods are suspend-style, taking a Continuation.
 */
public interface BodyCodec {

    /**
     * May return a coroutine suspension marker rather than the final value.
     */
    @Nullable
    Object serialize(@NotNull ContentType content, @NotNull Charset charset, @NotNull UploadContext context, @Nullable Object value, @NotNull Continuation<? super FetchResponse> continuation);

    /**
     * Reads the whole body from the channel using the given charset.
     */
    @Nullable
    Object deserialize(@NotNull Charset charset, @NotNull UploadContext context, @NotNull ByteReadChannel channel, @NotNull Continuation<Object> continuation);
}
