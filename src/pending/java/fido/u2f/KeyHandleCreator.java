/*
 * Rebuilds a KeyHandle from a safe-parcel record by reading field headers until the end from
 * validateObjectHeader, filling an int, a byte array, a string and a list of Transport values,
 * then calling ensureAtEnd with that end.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

import java.util.ArrayList;

/** Creator for safe parcelable Key Handles {@link KeyHandle}. */
public final class KeyHandleCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String str = null;
    ArrayList list = null;
    byte[] bytes = null;
    int number = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Ids start at 1 here: 1 int, 2 bytes, 3 string, 4 Transport list; a repeated id overwrites
      // the earlier value.
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          number = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          bytes = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 3:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          // Each list element is rebuilt through Transport.CREATOR.
          list = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field-id order 1 to 4, and missing fields arrive as 0 or null.
    return new KeyHandle(number, bytes, str, list);
  }

  @Override
  public final Object[] newArray(int size) {
    return new KeyHandle[size];
  }
}
