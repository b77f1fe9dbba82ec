/*
 * Runs the legacy sign request for a PrivilegedFido2Client, taking browser request options instead
 * of plain ones. It wraps the task's completion source in a PrivilegedAuthenticateWrappedCallback
 * and passes that, with the options, to the zzn service's zze. The task, typed
 * Task<PendingIntentResult> by signLegacy, completes with a zzi wrapper or fails with an
 * ApiException.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedAuthenticateCall
    implements RemoteCall {
    public final PrivilegedFido2Client client;
    public final BrowserPublicKeyCredentialRequestOptions options;

    public PrivilegedAuthenticateCall(PrivilegedFido2Client client, BrowserPublicKeyCredentialRequestOptions options) {
		this.client = client;
		this.options = options;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        PrivilegedFido2Client privilegedFido2Client = this.client;
        BrowserPublicKeyCredentialRequestOptions browserPublicKeyCredentialRequestOptions = this.options;
        // The casts assume a zzk client and a TaskCompletionSource; any other type throws
        // ClassCastException before the service is reached.
        zzk gmsClient = (zzk)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        PrivilegedAuthenticateWrappedCallback privilegedAuthenticateWrappedCallback = new PrivilegedAuthenticateWrappedCallback(privilegedFido2Client, taskCompletionSource);
        ((zzn)gmsClient.getService()).zze(privilegedAuthenticateWrappedCallback, browserPublicKeyCredentialRequestOptions);
	}
}
