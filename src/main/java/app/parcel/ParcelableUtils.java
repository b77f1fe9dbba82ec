/*
 * Converts SafeParcelable objects to bytes and back through pooled Parcel instances, and stores or
 * restores them in Intents and Bundles as one marshalled byte array, a Base64 string, one byte
 * array holding a whole typed list, or a serializable ArrayList of per-item byte arrays. Each
 * getter reads only the form its matching putter writes, and every Parcel taken from the pool is
 * recycled before a normal return.
 */
package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.common.zzag;

import java.util.ArrayList;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.Base64Utils;

@KeepForSdk
public final class ParcelableUtils {

    @NonNull
    @KeepForSdk
    public static <T extends SafeParcelable> T unmarshall(@NonNull byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        // The creator is checked before a Parcel is obtained, so a null creator fails without
        // taking one from the pool.
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Loading bytes leaves the read position at the end; rewinding to 0 lets createFromParcel
        // start at the first byte writeToParcel wrote.
        parcel.setDataPosition(0);
        T safeParcelable = creator.createFromParcel(parcel);
        parcel.recycle();
        return safeParcelable;
    }

    @Nullable
    @KeepForSdk
    public static <T extends SafeParcelable> T getParcelableFromIntent(@NonNull Intent intent, @NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        // A missing extra yields null rather than an exception; present bytes must come from
        // marshall, as putParcelableInIntent writes them.
        byte[] byteArrayExtra = intent.getByteArrayExtra(str);
        if (byteArrayExtra == null) {
            return null;
        }
        return unmarshall(byteArrayExtra, creator);
    }

    @NonNull
    @KeepForSdk
    public static <T extends SafeParcelable> T createFromEncodedString(@NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        // Decodes text produced by toEncodedString back into marshall bytes before rebuilding the
        // object.
        return unmarshall(Base64Utils.decode(str), creator);
    }

    @Deprecated
    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> getParcelableArrayListFromBundleSerialized(@NonNull Bundle bundle, @NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        // Expects an ArrayList of byte arrays, each from marshall; every element is rebuilt in its
        // own Parcel, keeping list order.
        ArrayList arrayList = (ArrayList) bundle.getSerializable(str);
        if (arrayList == null) {
            return null;
        }
        ArrayList result = new ArrayList(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            result.add(unmarshall((byte[]) arrayList.get(i), creator));
        }
        return result;
    }

    @Nullable
    @KeepForSdk
    public static <T extends SafeParcelable> ArrayList<T> getParcelableArrayListFromBundle(@NonNull Bundle bundle, @NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        // Reads the single byte array written by putParcelableListInBundle; a missing key becomes
        // null through unmarshallList.
        return unmarshallList(bundle.getByteArray(str), creator);
    }

    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> unmarshallList(@Nullable byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        // Null input returns null, so a possibly absent extra can be passed straight in.
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList();
            parcel.readTypedList(arrayList, creator);
            return arrayList;
        } finally {
            // Recycling in finally releases the Parcel even when readTypedList or the creator
            // throws.
            parcel.recycle();
        }
    }

    @Deprecated
    @Nullable
    @KeepForSdk
    public static <T extends SafeParcelable> ArrayList<T> getParcelableArrayListFromIntentSerialized(@NonNull Intent intent, @NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        // Intent counterpart of the serialized Bundle reader, pairing with
        // putParcelableListInIntentSerialized.
        ArrayList arrayList = (ArrayList) intent.getSerializableExtra(str);
        if (arrayList == null) {
            return null;
        }
        ArrayList result = new ArrayList(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            result.add(unmarshall((byte[]) arrayList.get(i), creator));
        }
        return result;
    }

    @Nullable
    @KeepForSdk
    public static <T extends SafeParcelable> ArrayList<T> getParcelableArrayListFromIntent(@NonNull Intent intent, @NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        return unmarshallList(intent.getByteArrayExtra(str), creator);
    }

    @Deprecated
    public static <T extends SafeParcelable> void putParcelableListInBundleSerialized(@NonNull Iterable<T> iterable, @NonNull Bundle bundle, @NonNull String str) {
        // Each item gets its own byte array, so an empty iterable stores an empty list, not null.
        ArrayList arrayList = new ArrayList();
        for (T item : iterable) {
            arrayList.add(marshall(item));
        }
        bundle.putSerializable(str, arrayList);
    }

    public static <T extends SafeParcelable> void putParcelableListInBundle(@NonNull Iterable<T> iterable, @NonNull Bundle bundle, @NonNull String str) {
        // The whole list becomes one byte array from marshallList;
        // getParcelableArrayListFromBundle reads it back.
        bundle.putByteArray(str, marshallList(iterable));
    }

    @Deprecated
    @KeepForSdk
    public static <T extends SafeParcelable> void putParcelableListInIntentSerialized(@NonNull Iterable<T> iterable, @NonNull Intent intent, @NonNull String str) {
        ArrayList arrayList = new ArrayList();
        for (T item : iterable) {
            arrayList.add(marshall(item));
        }
        intent.putExtra(str, arrayList);
    }

    @KeepForSdk
    public static <T extends SafeParcelable> void putParcelableListInIntent(@NonNull Iterable<T> iterable, @NonNull Intent intent, @NonNull String str) {
        intent.putExtra(str, marshallList(iterable));
    }

    @NonNull
    @KeepForSdk
    public static <T extends SafeParcelable> byte[] marshall(@NonNull T t) {
        Parcel parcel = Parcel.obtain();
        // Flags are 0; the bytes are taken before recycle, since the Parcel must not be used
        // afterwards.
        t.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @KeepForSdk
    public static <T extends SafeParcelable> void putParcelableInIntent(@NonNull T t, @NonNull Intent intent, @NonNull String str) {
        intent.putExtra(str, marshall(t));
    }

    /**
     * Gives Base64 text of the marshall bytes, for places that accept only strings.
     */
    @NonNull
    @KeepForSdk
    public static <T extends SafeParcelable> String toEncodedString(@NonNull T t) {
        // The inverse of createFromEncodedString. Both sides must use Base64Utils for the round
        // trip to hold.
        return Base64Utils.encode(marshall(t));
    }

    public static byte[] marshallList(Iterable iterable) {
        Parcel parcel = Parcel.obtain();
        try {
            // The iterable passes through zzag.zzj before writeTypedList; the output is the format
            // unmarshallList reads with readTypedList.
            parcel.writeTypedList(zzag.zzj(iterable));
            return parcel.marshall();
        } finally {
            // Recycling in finally returns the Parcel to the pool even if an item's writeToParcel
            // throws.
            parcel.recycle();
        }
    }
}
