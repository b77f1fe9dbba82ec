/*
 * Deprecated error response holding an ErrorCode and an optional message in final fields. toJson
 * writes the code's int under errorCode and adds errorMessage only when a message is present;
 * toString prints the same fields in a brace format under an English locale.
 */
package fido.u2f;

import androidx.annotation.NonNull;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

import java.util.Locale;

import annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class U2fErrorResponse {
  @NonNull @Keep public static final String KEY_ERROR_CODE = "errorCode";
  @NonNull @Keep public static final String KEY_ERROR_MESSAGE = "errorMessage";

  public final ErrorCode errorCode;

  public final String errorMessage;

  public U2fErrorResponse(@NonNull ErrorCode errorCode) {
    this.errorCode = errorCode;
    // The one-argument form leaves the message null, which toJson and toString treat as absent.
    this.errorMessage = null;
  }

  public U2fErrorResponse(@NonNull ErrorCode errorCode, @NonNull String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  /**
   * Gets the {@link ErrorCode} associated with this error.
   *
   * @return {@link ErrorCode} enum value.
   */
  @NonNull
  public ErrorCode getErrorCode() {
    return this.errorCode;
  }

  /**
   * Gets the optional error message associated with this response.
   *
   * @return {@link String} containing optional error details.
   */
  @NonNull
  public String getErrorMessage() {
    return this.errorMessage;
  }

  @NonNull
  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(KEY_ERROR_CODE, this.errorCode.getCode());
      if (this.errorMessage != null) {
        json.put(KEY_ERROR_MESSAGE, this.errorMessage);
      }
    } catch (JSONException e) {
      // JSONException is rethrown unchecked so toJson needs no throws clause.
      throw new RuntimeException(e);
    }
    return json;
  }

  @NonNull
  @Override
  public String toString() {
    if (this.errorMessage == null) {
      // Locale.ENGLISH fixes the number format; a code of 2 prints as {errorCode: 2}.
      return String.format(Locale.ENGLISH, "{errorCode: %d}", this.errorCode.getCode());
    } else {
      return String.format(
          Locale.ENGLISH,
          "{errorCode: %d, errorMessage: %s}",
          this.errorCode.getCode(),
          this.errorMessage);
    }
  }
}
