/*
 * Carries an int result code and an optional Bundle across a Binder. Stub.asInterface returns the
 * Stub itself when the binder is local, and otherwise returns a Proxy2. Proxy2 packs both values
 * into a Parcel and sends transaction 1. Stub.onTransact checks the token, unpacks the values in
 * the same order and calls the subclass's onReceiveResult. ParcelUtils keeps both sides agreeing
 * on how a null Bundle is encoded.
 */
package aidl.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ResultReceiver extends IInterface {
    /**
     * Stub attaches this string, Proxy2 writes it as the token and onTransact checks it, so all
     * three must stay equal.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver2".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    /**
     * It has no binder, so asBinder returns null, and every result sent to it is dropped.
     */
    public static class EmptyResultReceiver implements ResultReceiver {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // aidl.resultreceiver.ResultReceiver
        public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
        }
    }

    public static abstract class Stub extends Binder implements ResultReceiver {
        public static final int TRANSACTION_onReceiveResult = 1;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface find this object through
            // queryLocalInterface in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null or non-ResultReceiver local interface means the calls must go through a
            // Proxy2 over transact.
            if (iin == null || !(iin instanceof ResultReceiver)) {
                return new Proxy2(obj);
            }
            return (ResultReceiver) iin;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user call codes, 1 through 16777215, carry a token, and enforceInterface throws
            // when it does not match.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // Interface transaction: answer with the descriptor
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the code and then the Bundle in Proxy2's write order; no reply is written
                // because the call is one-way.
                onReceiveResult(data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            }
        }

        public static class Proxy2 implements ResultReceiver {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // aidl.resultreceiver.ResultReceiver
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    ParcelUtils.writeParcelable(_data, resultData, 0);
                    // Flag 1 makes the call one-way, so it returns without waiting and passes no
                    // reply parcel; the finally block recycles the parcel even if transact throws.
                    this.remote.transact(1, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    public static class ParcelUtils {
        public static void writeParcelable(Parcel out, Parcelable parcelable, int parcelableFlags) {
            writeParcelableInternal(out, parcelable, parcelableFlags);
        }

        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readParcelableInternal(in, creator);
        }

        public static <T> T readParcelableInternal(Parcel in, Parcelable.Creator<T> creator) {
            // A 0 marker means null: a null Bundle is sent as the single int 0 and read back as
            // null without touching the creator.
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }

        public static <T extends Parcelable> void writeParcelableInternal(Parcel out, T parcelable, int parcelableFlags) {
            if (parcelable != null) {
                out.writeInt(1);
                parcelable.writeToParcel(out, parcelableFlags);
                return;
            }
            out.writeInt(0);
        }
    }
}
