/*
 * Supplies a default list of four [x, y] points, built once through a Kotlin lazy on first access
 * and then returned on every later call.
 */
package keyframe;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultKeyframes {

    @NotNull
    public static final Lazy DEFAULT_KEYFRAMES = LazyKt.lazy(() -> createDefaultKeyframes());

    public static final List createDefaultKeyframes() {
        // The points run (0,0), (100,0), (100,100), (0,100), the corners of a 100 by 100 square in
        // that order.
        return CollectionsKt.listOf(CollectionsKt.listOf(Float.valueOf(0.0f), Float.valueOf(0.0f)), CollectionsKt.listOf(Float.valueOf(100.0f), Float.valueOf(0.0f)), CollectionsKt.listOf(Float.valueOf(100.0f), Float.valueOf(100.0f)), CollectionsKt.listOf(Float.valueOf(0.0f), Float.valueOf(100.0f)));
    }

    /**
     * Both getters return the same lazily built list and create it on the first call.
     */
    public static final List getDefaultKeyframesValue() {
        return getDEFAULT_KEYFRAMES();
    }

    public static final List<List<Float>> getDEFAULT_KEYFRAMES() {
        return (List) DEFAULT_KEYFRAMES.getValue();
    }
}
