/*
 * Runs the legacy privileged registration. It wraps the task's completion source in a
 * PrivilegedRegisterWrappedCallback and passes it, with the browser creation options, to the zzn
 * service's zzd. The task, typed Task<PendingIntentResult> by registerLegacy, ends with a zzi
 * wrapping the returned intent or with an ApiException.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedRegisterCall
    implements RemoteCall {
    public final PrivilegedFido2Client client;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public PrivilegedRegisterCall(PrivilegedFido2Client client, BrowserPublicKeyCredentialCreationOptions options) {
		this.client = client;
		this.options = options;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        PrivilegedFido2Client privilegedFido2Client = this.client;
        BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions = this.options;
        // The casts assume a zzk client and a TaskCompletionSource; another type throws
        // ClassCastException before the service is reached.
        zzk gmsClient = (zzk)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        PrivilegedRegisterWrappedCallback privilegedRegisterWrappedCallback = new PrivilegedRegisterWrappedCallback(privilegedFido2Client, taskCompletionSource);
        ((zzn)gmsClient.getService()).zzd(privilegedRegisterWrappedCallback, browserPublicKeyCredentialCreationOptions);
	}
}
