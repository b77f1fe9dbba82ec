/*
 * Parcelable creator that restores an ErrorCode from one int in the parcel through
 * ErrorCode.toErrorCode, and allocates ErrorCode arrays of the requested size.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

/** Creator for safe parcelable error codes {@link ErrorCode}. */
public final class ErrorCodeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return ErrorCode.toErrorCode(parcel.readInt());
  }

  @Override
  public final Object[] newArray(int size) {
    return new ErrorCode[size];
  }
}
