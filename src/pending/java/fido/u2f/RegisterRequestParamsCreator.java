/*
 * Rebuilds a RegisterRequestParams from a safe-parcel record. Fields are read in whatever order
 * their headers appear until the end from validateObjectHeader; nested objects and lists are
 * rebuilt through their own CREATORs, and ensureAtEnd is called with the same end before the
 * constructor runs.
 */
package fido.u2f;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

import java.util.ArrayList;

/** Creator for safe parcelable class {@link RegisterRequestParams}. */
public final class RegisterRequestParamsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Uri uri = null;
    ChannelIdValue channelIdValue = null;
    // Boxed Integer and Double, so a missing field 2 or 3 reaches the constructor as null rather
    // than 0.
    Double d = null;
    String str = null;
    Integer num = null;
    ArrayList list = null;
    ArrayList list2 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Ids 2 to 8 map to Integer, Double, Uri, RegisterRequest list, RegisteredKey list,
      // ChannelIdValue and string; any other id is skipped.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          num = SafeParcelReader.readIntegerObject(parcel, header);
          break;
        case 3:
          d = SafeParcelReader.readDoubleObject(parcel, header);
          break;
        case 4:
          // The Uri is read as a nested parcelable through Uri.CREATOR.
          uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 5:
          list = SafeParcelReader.createTypedList(parcel, header, RegisterRequest.CREATOR);
          break;
        case 6:
          list2 = SafeParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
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
    return new RegisterRequestParams(num, d, uri, list, list2, channelIdValue, str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RegisterRequestParams[size];
  }
}
