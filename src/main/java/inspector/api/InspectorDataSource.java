package inspector.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface InspectorDataSource {
    /**
     * Suspending-style signature: the result map arrives through the continuation, or is returned
     * directly.
     */
    @Nullable
    Object loadDetails(@NotNull Context context, @NotNull Uri fileUri, @NotNull Set<? extends InspectorTarget> targets, @NotNull Continuation<? super Map<InspectorTarget, ? extends InspectionResult>> continuation);
}
