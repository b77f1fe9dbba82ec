/*
 * InspectorDataSource registered through the ComponentMapping annotation that inspects nothing.
 */
package inspector.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import annotations.ComponentMapping;

import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * No-op implementation that always yields an empty result map.
 */
@ComponentMapping(InspectorDataSource.class)
public final class EmptyInspectorDataSource implements InspectorDataSource {
    @Override
    @Nullable
    public Object loadDetails(@NotNull Context context, @NotNull Uri fileUri,
            @NotNull Set<? extends InspectorTarget> targets, @NotNull Continuation<? super Map<InspectorTarget, ? extends InspectionResult>> continuation) {
        // The empty map is returned directly, which Kotlin callers receive as an immediate result
        // without suspending; context, fileUri, targets and the continuation are never read.
        return MapsKt.emptyMap();
    }
}
