/*
 * Stores a string in the inherited value field once checkNotEmpty has rejected null or empty
 * input.
 */
package auth.signin;

import com.google.android.gms.common.internal.Preconditions;

import multifactor.TokenBase;

public final class TokenHolder extends TokenBase {
    public TokenHolder(String str) {
        this.value = Preconditions.checkNotEmpty(str);
    }
}
