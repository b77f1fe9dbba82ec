/*
 * Rebuilds a SignRequestParams from a safe-parcel record, reading fields in whatever order their
 * headers appear until the end from validateObjectHeader; nested objects and the key list go
 * through their own CREATORs, and ensureAtEnd is called with that end before construction.
 */
package fido.u2f;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

/** Creator for safe parcelable class {@link SignRequestParams}. */
public final class SignRequestParamsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    byte[] bytes = null;
    Uri uri = null;
    // Boxed Double and Integer keep a missing field 3 or 2 as null instead of 0.
    Double d = null;
    Integer num = null;
    ArrayList list = null;
    ChannelIdValue channelIdValue = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Ids 2 to 8 map to Integer, Double, Uri, byte array, RegisteredKey list, ChannelIdValue and
      // string; other ids are skipped, and a repeated id overwrites.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          num = SafeParcelReader.readIntegerObject(parcel, header);
          break;
        case 3:
          d = SafeParcelReader.readDoubleObject(parcel, header);
          break;
        case 4:
          uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 5:
          // Field 5 is a raw byte array here, where RegisterRequestParams has a RegisterRequest
          // list at that id.
          bytes = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 6:
          list = SafeParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
          break;
        case 7:
          channelIdValue = SafeParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
          break;
        case 8:
          str = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field-id order 2 to 8.
    return new SignRequestParams(num, d, uri, bytes, list, channelIdValue, str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignRequestParams[size];
  }
}
