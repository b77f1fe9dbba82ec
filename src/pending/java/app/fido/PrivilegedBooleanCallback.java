/*
 * Settles a privileged availability task: zzb sets the Boolean result, and zzc fails the task with
 * an ApiException from the Status.
 */
package app.fido;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PrivilegedBooleanCallback
    extends zzd {
    public final TaskCompletionSource callback;

    public PrivilegedBooleanCallback(PrivilegedFido2Client privilegedFido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(boolean result) {
        // setResult throws IllegalStateException on an already completed task, unlike the
        // trySetException in zzc.
        this.callback.setResult(Boolean.valueOf(result));
    }

    @Override
    public final void zzc(Status status) {
        this.callback.trySetException(new ApiException(status));
    }
}
