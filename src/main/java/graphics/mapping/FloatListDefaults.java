/*
 * Holds one shared two-element list of 0.0f built by Kotlin listOf; the getter returns that same
 * instance on every call.
 */
package graphics.mapping;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class FloatListDefaults {
    @NotNull
    public static final List<Float> ZERO_FLOATS = CollectionsKt.listOf(Float.valueOf(0.0f), Float.valueOf(0.0f));

    public static final List<Float> getZeroFloats() {
        return ZERO_FLOATS;
    }
}
