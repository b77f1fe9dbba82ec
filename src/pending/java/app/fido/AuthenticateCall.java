/*
 * Runs the legacy sign request for a Fido2Client. Given the connected client object and the task's
 * completion source, it wraps the source in an AuthenticateWrappedCallback and passes that
 * callback, with the request options, to the service's zzd. Nothing here completes the task; it
 * stays pending until the callback's zzb runs.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticateCall
    implements RemoteCall {
    public final Fido2Client client;
    public final PublicKeyCredentialRequestOptions options;

    public AuthenticateCall(Fido2Client client, PublicKeyCredentialRequestOptions options) {
		this.client = client;
		this.options = options;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        Fido2Client client = this.client;
        PublicKeyCredentialRequestOptions options = this.options;
        // The casts assume the client object is a zzp and the source is a TaskCompletionSource;
        // any other type throws ClassCastException.
        zzp gmsClient = (zzp)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        AuthenticateWrappedCallback authenticateWrappedCallback = new AuthenticateWrappedCallback(client, taskCompletionSource);
        ((zzs)gmsClient.getService()).zzd(authenticateWrappedCallback , options);
	}
}
