/*
 * Holds one int constant, zero, and carries Compose's inferred-stability annotation.
 */
package ugc.insert;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMetadata {
    public static final int defaultValue = 0;
}
