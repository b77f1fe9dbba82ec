/*
 * Rebuilds a ChannelIdValue from a safe-parcel record: validateObjectHeader yields the end
 * position, the loop reads each field header and dispatches on its id, unknown ids go to
 * skipUnknownField, and ensureAtEnd is called with the same end before construction.
 */
package fido.u2f;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

/** Creator for safe parcelable class {@link ChannelIdValue}. */
public final class ChannelIdValueCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    int number = 0;
    String str2 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Field 2 is the int, and fields 3 and 4 are the two strings; fields that never appear leave
      // 0 or null, and a repeated id overwrites the earlier value.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          number = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          str2 = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ChannelIdValue(number, str, str2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ChannelIdValue[size];
  }
}
