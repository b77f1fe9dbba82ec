/*
 * Rebuilds a RegisteredKey from a safe-parcel record, looping over field headers until the end
 * from validateObjectHeader and finishing with ensureAtEnd on that end.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

/** Creator for safe parcelable class {@link RegisteredKey}. */
public final class RegisteredKeyCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    KeyHandle keyHandle = null;
    String str = null;
    String str2 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Nested ifs act as a switch: id 2 nested KeyHandle, 3 first string, 4 second string; other
      // ids are skipped.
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
        // The KeyHandle is rebuilt through KeyHandle.CREATOR.
        keyHandle = SafeParcelReader.createParcelable(parcel, header, KeyHandle.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Absent fields leave the key handle or strings null.
    return new RegisteredKey(keyHandle, str, str2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RegisteredKey[size];
  }
}
