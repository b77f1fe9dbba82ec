/*
 * A typed result receiver that reports its KClass, accepts cancel listeners, exposes a cancel
 * action, and takes a nullable result.
 */
package app.bridge;

import kotlin.reflect.KClass;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback<T> {
    @NotNull
    KClass<T> getType();

    void addCancelListener(@Nullable Runnable listener);

    @Nullable
    Runnable getCancelAction();

    void onResult(@Nullable T result);
}
