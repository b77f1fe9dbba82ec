/*
 * Settles a registration task. A successful Status makes the PendingIntent the result unchanged,
 * and a failed Status fails the task with an ApiException built from that status.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterPendingCallback
    extends zzq {
    public final TaskCompletionSource callback;

    public RegisterPendingCallback(Fido2Client fido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
    }
}
