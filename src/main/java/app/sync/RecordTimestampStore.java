/*
 * Suspending operation, keyed by a record id with an optional timestamp, that reports completion
 * through the supplied Kotlin Continuation.
 */
package app.sync;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RecordTimestampStore {
    @Nullable
    Object jumpToTimestamp(long recordId, @Nullable Long timestamp, @NotNull Continuation<? super Unit> continuation);
}
