/*
 * Completes a legacy sign task from the service's reply. The PendingIntent is wrapped in a new
 * zzi, which becomes the task result when the Status is successful. On a failed Status the task
 * fails with an ApiException for that status, and the wrapper goes unused.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticateWrappedCallback
    extends zzq {
    public final TaskCompletionSource callback;

    public AuthenticateWrappedCallback(Fido2Client fido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.callback);
    }
}
