/*
 * Runs legacy registration for a Fido2Client. It wraps the task's completion source in a
 * RegisterWrappedCallback and passes it, with the creation options, to the zzs service's zzc. The
 * task, typed Task<PendingIntentResult> by registerLegacy, ends with a zzi around the returned
 * intent or with an ApiException.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterCall
    implements RemoteCall {
    public final Fido2Client client;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterCall(Fido2Client client, PublicKeyCredentialCreationOptions options) {
		this.client = client;
		this.options = options;
	} 

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        Fido2Client fido2Client = this.client;
        PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = this.options;
        // The casts assume a zzp client and a TaskCompletionSource; another type throws
        // ClassCastException before the service is reached.
        zzp gmsClient = (zzp)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        RegisterWrappedCallback registerWrappedCallback = new RegisterWrappedCallback(fido2Client, taskCompletionSource);
        ((zzs)gmsClient.getService()).zzc(registerWrappedCallback, publicKeyCredentialCreationOptions);
	}
}
