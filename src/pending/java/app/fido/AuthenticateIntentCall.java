/*
 * Runs the sign request whose task yields a bare PendingIntent. It builds an
 * AuthenticatePendingCallback around the task's completion source and sends it with the request
 * options through the service's zzd. It makes the same service call as AuthenticateCall. It
 * differs only in the callback, which decides whether the task result is the intent itself or a
 * zzi wrapper.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticateIntentCall
    implements RemoteCall {
    public final Fido2Client client;
    public final PublicKeyCredentialRequestOptions options;

    public AuthenticateIntentCall(Fido2Client client, PublicKeyCredentialRequestOptions options) {
		this.client = client;
		this.options = options;
	}

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        Fido2Client fido2Client = this.client;
        PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = this.options;
        zzp gmsClient = (zzp)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        AuthenticatePendingCallback authenticatePendingCallback = new AuthenticatePendingCallback(fido2Client, taskCompletionSource);
        ((zzs)gmsClient.getService()).zzd(authenticatePendingCallback, publicKeyCredentialRequestOptions);
	}
}
