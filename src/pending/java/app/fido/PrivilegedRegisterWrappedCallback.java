/*
 * Settles a legacy privileged registration task. The PendingIntent, which may be null, is wrapped
 * in a new zzi that becomes the result on a successful Status. On a failed Status the task fails
 * with an ApiException and the wrapper goes unused.
 */
package app.fido;

import android.app.PendingIntent;

import app.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedRegisterWrappedCallback
    extends zzl {
    public final TaskCompletionSource callback;

    public PrivilegedRegisterWrappedCallback(PrivilegedFido2Client privilegedFido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(Status status, @Nullable PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.callback);
    }
}
