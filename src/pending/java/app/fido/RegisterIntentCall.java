/*
 * Runs registration for the Task<PendingIntent> form. It uses the same zzc call on the zzs service
 * and the same creation options as RegisterCall, but passes a RegisterPendingCallback, so the task
 * completes with the bare PendingIntent instead of a zzi wrapper.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterIntentCall
    implements RemoteCall {
    public final Fido2Client client;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterIntentCall(Fido2Client client, PublicKeyCredentialCreationOptions options) {
		this.client = client;
		this.options = options;
	} 

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        Fido2Client fido2Client = this.client;
        PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = this.options;
        zzp gmsClient = (zzp)clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)sourceObject;
        // Nothing here completes the task; it stays pending until this callback's zzb settles it
        // with the intent or with an ApiException.
        RegisterPendingCallback registerPendingCallback = new RegisterPendingCallback(fido2Client, taskCompletionSource);
        ((zzs)gmsClient.getService()).zzc(registerPendingCallback, publicKeyCredentialCreationOptions);
	}
}
