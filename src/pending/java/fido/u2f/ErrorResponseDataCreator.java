/*
 * Rebuilds an ErrorResponseData from a safe-parcel record, reading field headers until the end
 * from validateObjectHeader and keeping an int and a string.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;

/** Creator for safe parcelable error responses {@link ErrorResponseData}. */
public final class ErrorResponseDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int number = 0;
    String str = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // These nested ifs work as a switch: id 2 reads the int, id 3 the string, and any other id
      // is skipped.
      if (fieldId != 2) {
        if (fieldId != 3) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          str = SafeParcelReader.createString(parcel, header);
        }
      } else {
        number = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Absent fields pass through as 0 and null.
    return new ErrorResponseData(number, str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ErrorResponseData[size];
  }
}
