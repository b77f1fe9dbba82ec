/*
 * Rebuilds a RegisterRequest from a safe-parcel record, looping over field headers until the end
 * from validateObjectHeader, then calling ensureAtEnd with that end.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.RegisterRequest;

/** Creator for safe parcelable register request class {@link RegisterRequest}. */
public final class RegisterRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    int number = 0;
    byte[] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Nested ifs act as a switch: id 1 int, 2 string, 3 byte array, 4 second string; other ids
      // are skipped, and a repeated id overwrites the earlier value.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              SafeParcelReader.skipUnknownField(parcel, header);
            } else {
              str2 = SafeParcelReader.createString(parcel, header);
            }
          } else {
            bytes = SafeParcelReader.createByteArray(parcel, header);
          }
        } else {
          str = SafeParcelReader.createString(parcel, header);
        }
      } else {
        number = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field-id order 1 to 4, and fields never seen arrive as 0 or null.
    return new RegisterRequest(number, str, bytes, str2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RegisterRequest[size];
  }
}
