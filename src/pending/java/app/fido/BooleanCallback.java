/*
 * Completes an availability task: zzb sets the Boolean result, and zzc fails the task with an
 * ApiException built from the Status.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanCallback
    extends zzd {
    public final TaskCompletionSource callback;

    public BooleanCallback(Fido2Client fido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(boolean result) throws RemoteException {
        // setResult throws IllegalStateException if the task is already complete, whereas the
        // trySetException in zzc just returns false in that case.
        this.callback.setResult(Boolean.valueOf(result));
    }

    @Override
    public final void zzc(Status status) throws RemoteException {
        this.callback.trySetException(new ApiException(status));
    }
}
