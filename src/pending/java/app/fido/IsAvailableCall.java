/*
 * Runs the availability check. It wraps the task's completion source in a BooleanCallback and
 * passes it to the service's zze, which takes no request options. The task then ends with a
 * Boolean result or an ApiException from that callback.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IsAvailableCall
    implements RemoteCall {
    public final Fido2Client client;

    public IsAvailableCall(Fido2Client client) {
		this.client = client;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        Fido2Client fido2Client = this.client;
        zzp gmsClient = (zzp)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        BooleanCallback booleanCallback = new BooleanCallback(fido2Client, taskCompletionSource);
        ((zzs)gmsClient.getService()).zze(booleanCallback);
	}
}
