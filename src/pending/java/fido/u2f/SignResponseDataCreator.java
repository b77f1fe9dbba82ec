/*
 * Rebuilds a SignResponseData from a safe-parcel record, reading field headers until the end from
 * validateObjectHeader and then calling ensureAtEnd with that end.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.SignResponseData;

/** Creator for safe parcelable class {@link SignResponseData}. */
public final class SignResponseDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    byte[] bytes = null;
    String str = null;
    byte[] bytes2 = null;
    byte[] bytes3 = null;
    // Repeated ids overwrite, so the last occurrence of a field wins.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Nested ifs act as a switch: id 2 first byte array, 3 string, 4 second byte array, 5 third
      // byte array; other ids are skipped.
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            if (fieldId != 5) {
              SafeParcelReader.skipUnknownField(parcel, header);
            } else {
              bytes3 = SafeParcelReader.createByteArray(parcel, header);
            }
          } else {
            bytes2 = SafeParcelReader.createByteArray(parcel, header);
          }
        } else {
          str = SafeParcelReader.createString(parcel, header);
        }
      } else {
        bytes = SafeParcelReader.createByteArray(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field-id order 2 to 5, and missing fields arrive as null.
    return new SignResponseData(bytes, str, bytes2, bytes3);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignResponseData[size];
  }
}
