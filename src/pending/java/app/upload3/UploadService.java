/*
 * Two-step upload contract. upload sends item strings and returns a raw result, which parseResult
 * turns into strings. Either step may throw UploadException.
 */
package app.upload3;

import nullness.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import uploading.UploadContext;

public interface UploadService {
    @NotNull
    List<String> parseResult(@Nullable Object result) throws UploadException;

    @Nullable
    Object upload(@NotNull List<String> items, @NotNull UploadContext context) throws UploadException;
}
