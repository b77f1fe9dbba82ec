/*
 * Runs privileged registration for the Task<PendingIntent> form. It sends the same browser
 * creation options to the same zzd call on the zzn service as PrivilegedRegisterCall. It differs
 * only in passing a PrivilegedRegisterPendingCallback, so the task completes with the bare
 * PendingIntent rather than a zzi wrapper.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedRegisterIntentCall
    implements RemoteCall {
    public final PrivilegedFido2Client client;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public PrivilegedRegisterIntentCall(PrivilegedFido2Client client, BrowserPublicKeyCredentialCreationOptions options) {
		this.client = client;
		this.options = options;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        PrivilegedFido2Client privilegedFido2Client = this.client;
        BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions = this.options;
        zzk gmsClient = (zzk)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        // This callback owns the completion source; accept returns without completing the task,
        // which stays pending until zzb runs.
        PrivilegedRegisterPendingCallback privilegedRegisterPendingCallback = new PrivilegedRegisterPendingCallback(privilegedFido2Client, taskCompletionSource);
        ((zzn)gmsClient.getService()).zzd(privilegedRegisterPendingCallback, browserPublicKeyCredentialCreationOptions);
	}
}
