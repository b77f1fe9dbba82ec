/*
 * Runs the credential listing. The string given to listCredentials, held here as origin, goes
 * unchanged to the zzn service's zzc, together with a PrivilegedListCallback around the task's
 * completion source. The task then ends with the callback's list or with an ApiException.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedListCall
    implements RemoteCall {
    public final PrivilegedFido2Client client;
    /**
     * Holds the rpId passed to listCredentials, despite the field name.
     */
    public final String origin;

    public PrivilegedListCall(PrivilegedFido2Client client, String origin) {
		this.client = client;
		this.origin = origin;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        PrivilegedFido2Client privilegedFido2Client = this.client;
        String str = this.origin;
        zzk gmsClient = (zzk)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        PrivilegedListCallback privilegedListCallback = new PrivilegedListCallback(privilegedFido2Client, taskCompletionSource);
        ((zzn)gmsClient.getService()).zzc(privilegedListCallback, str);
	}
}
