/*
 * Settles a privileged sign task. A successful Status makes the PendingIntent the result, and
 * since the intent is marked nullable, that result can be null. A failed Status fails the task
 * with an ApiException.
 */
package app.fido;

import android.app.PendingIntent;

import app.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedAuthenticatePendingCallback
    extends zzl {
    public final TaskCompletionSource callback;

    public PrivilegedAuthenticatePendingCallback(PrivilegedFido2Client privilegedFido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(Status status, @Nullable PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
    }
}
