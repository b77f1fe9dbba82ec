/*
 * Provides the fixed text "Invalid keyframe", both directly and as a Kotlin Function0 that
 * produces it when invoked.
 */
package keyframe;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class KeyframeMessages {
    @NotNull
    public static final Function0<String> INVALID_KEYFRAME_MESSAGE = () -> invalidKeyframeMessage();

    public static final String invalidKeyframeMessage() {
        return "Invalid keyframe";
    }

    public static final Function0 getInvalidKeyframeMessage() {
        return INVALID_KEYFRAME_MESSAGE;
    }
}
