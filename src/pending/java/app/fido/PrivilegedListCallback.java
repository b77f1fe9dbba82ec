/*
 * Settles a credential listing task: zzb sets the received list as the result, and zzc fails the
 * task with an ApiException from the Status.
 */
package app.fido;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class PrivilegedListCallback
    extends zzf {
    public final TaskCompletionSource callback;

    public PrivilegedListCallback(PrivilegedFido2Client privilegedFido2Client, TaskCompletionSource tcs) {
		this.callback = tcs;
	}

    @Override
    public final void zzb(List credentials) {
        // The raw List becomes the task result, which listCredentials types as
        // List<FidoCredentialDetails>; setResult throws IllegalStateException if the task is
        // already complete.
        this.callback.setResult(credentials);
    }

    @Override
    public final void zzc(Status status) {
        this.callback.trySetException(new ApiException(status));
    }
}
