package app.auth;

import androidx.annotation.NonNull;

import annotation.Nullable;

import com.google.android.gms.tasks.Task;

import sdk.Keep;

import token.TokenResult;

/**
 * An interface for providing tokens.
 */
@Keep
public interface TokenProvider {

  /**
   * Returns the current token, or null if there is none.
   */
  @Nullable
  @Keep
  public String getToken();

  /**
   * Fetches a token result.
   *
   * @param forceRefresh whether to force a refresh of the token.
   */
  @NonNull
  @Keep
  public Task<TokenResult> fetchToken(boolean forceRefresh);

}
