/*
 * A signature segment that holds only a length, which the constructor passes unchanged to
 * SignatureSegment.
 */
package filetype;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WildcardBytes extends SignatureSegment {
    public static final int stable = 0;

    public WildcardBytes(int length) {
        super(length);
    }
}
