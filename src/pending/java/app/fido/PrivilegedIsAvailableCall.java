/*
 * Runs the privileged availability check. It wraps the task's completion source in a
 * PrivilegedBooleanCallback and passes it to the zzn service's zzf, with no request options. It
 * mirrors IsAvailableCall but goes through the zzk client and zzn service, so the cast expects a
 * zzk rather than a zzp.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedIsAvailableCall
    implements RemoteCall {
    public final PrivilegedFido2Client client;

    public PrivilegedIsAvailableCall(PrivilegedFido2Client client) {
		this.client = client;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        PrivilegedFido2Client privilegedFido2Client = this.client;
        zzk gmsClient = (zzk)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        PrivilegedBooleanCallback privilegedBooleanCallback = new PrivilegedBooleanCallback(privilegedFido2Client, taskCompletionSource);
        ((zzn)gmsClient.getService()).zzf(privilegedBooleanCallback);
	}
}
