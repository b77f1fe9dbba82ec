/*
 * Holds one nullable token string. Equality, hash code and string form all come from that string
 * alone, using the Google Play services Objects helper.
 */
package app.auth;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import androidx.annotation.Keep;

/**
 * A simple class to hold a token.
 */
@Keep
public class AuthToken {

  @Nullable public String token;

  @Keep
  public AuthToken(@Nullable String token) {
    this.token = token;
  }

  @Nullable
  @Keep
  public String getToken() {
    return token;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (!(o instanceof AuthToken)) return false;

    AuthToken other = (AuthToken) o;
    // Objects.equal treats two null tokens as equal. An instance of a subclass also passes the
    // instanceof test above.
    return Objects.equal(token, other.token);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(token);
  }

  @NonNull
  @Override
  public String toString() {
    return Objects.toStringHelper(this)
        .add("token", token)
        .toString();
  }
}
