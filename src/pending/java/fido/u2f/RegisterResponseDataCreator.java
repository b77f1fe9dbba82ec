/*
 * Rebuilds a RegisterResponseData from a safe-parcel record, reading field headers until the end
 * from validateObjectHeader and then calling ensureAtEnd with it.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;

/** Creator for safe parcelable class {@link RegisterResponseData}. */
public final class RegisterResponseDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String str = null;
    String str2 = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    byte[] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Nested ifs act as a switch: id 2 byte array, 3 first string, 4 second string; other ids
      // are skipped and repeats overwrite.
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            str2 = SafeParcelReader.createString(parcel, header);
          }
        } else {
          str = SafeParcelReader.createString(parcel, header);
        }
      } else {
        bytes = SafeParcelReader.createByteArray(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // No field is required: missing ones reach the constructor as null, in field-id order 2 to 4.
    return new RegisterResponseData(bytes, str, str2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RegisterResponseData[size];
  }
}
