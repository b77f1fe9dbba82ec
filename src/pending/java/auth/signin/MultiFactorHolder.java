/*
 * Pairs a non-empty string, kept in the inherited value field, with the MultiFactorInfo that
 * getMultiFactorInfo returns.
 */
package auth.signin;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;

import multifactor.MultiFactorEntry;

public final class MultiFactorHolder extends MultiFactorEntry {
    public final MultiFactorInfo multiFactorInfo;

    public MultiFactorHolder(String str, MultiFactorInfo multiFactorInfo) {
        // checkNotEmpty throws on a null or empty string and checkNotNull throws on a null info,
        // so construction fails rather than leaving a field unset.
        this.value = Preconditions.checkNotEmpty(str);
        this.multiFactorInfo = Preconditions.checkNotNull(multiFactorInfo);
    }

    @Override // multifactor.MultiFactorEntry
    public final MultiFactorInfo getMultiFactorInfo() {
        return this.multiFactorInfo;
    }
}
