package app.http;

import app.annotation.Nullable;
import app.call.ClientCall;
import app.request.BaseBinding;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspending call in Kotlin form: it may return the ClientCall or a suspension marker, hence
 * Object.
 */
public interface RequestExecutor {
    @Nullable
    Object execute(@NotNull BaseBinding binding, @NotNull Continuation<? super ClientCall> continuation);
}
