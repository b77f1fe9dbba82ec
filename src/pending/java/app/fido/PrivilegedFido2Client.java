/*
 * Exposes the privileged FIDO2 operations as Tasks over a Play services connection; they take
 * browser options and add credential listing. Each public method builds a TaskApiCall with its own
 * method key and one of the Privileged RemoteCall classes, then schedules it with doRead. The
 * RemoteCall hands the completion source to a Privileged callback that settles the task. As in
 * Fido2Client, the legacy register and sign forms return Task<PendingIntentResult> through Wrapped
 * callbacks. The Intent forms return Task<PendingIntent> through Pending callbacks.
 */
package app.fido;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import app.fidocore.FidoFeatures;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.internal.fido.zzj;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class PrivilegedFido2Client
    extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    /**
     * This descriptor has its own name, zzj builder and CLIENT_KEY, separate from those of
     * Fido2Client, so the two clients use distinct Api descriptors.
     */
    public static final Api PRIVILEGED_API = new Api<>("Fido.FIDO2_PRIVILEGED_API", new zzj(), CLIENT_KEY);

    @Deprecated
    public PrivilegedFido2Client(@NonNull Activity activity) {
		super(activity, PRIVILEGED_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }
    
    @Deprecated
    public PrivilegedFido2Client(@NonNull Context context) {
		super(context, PRIVILEGED_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    @NonNull
    public Task<List<FidoCredentialDetails>> listCredentials(@NonNull String rpId) {
      // PrivilegedListCall stores rpId in its origin field and passes it unchanged to the service;
      // the task completes with whatever list the callback receives.
      return doRead(TaskApiCall.builder().run(new PrivilegedListCall(this, rpId)).setMethodKey(5430).build());
    }
    
    @Deprecated
    @NonNull
    public Task<PendingIntentResult> registerLegacy(@NonNull BrowserPublicKeyCredentialCreationOptions options) {
      return doRead(TaskApiCall.builder().setMethodKey(5414).run(new PrivilegedRegisterCall(this, options)).build());
    }
    
    @NonNull
    public Task<PendingIntent> registerIntent(@NonNull BrowserPublicKeyCredentialCreationOptions options) {
      return doRead(TaskApiCall.builder().run(new PrivilegedRegisterIntentCall(this, options)).setMethodKey(5412).build());
    }
    
    @Deprecated
    @NonNull
    public Task<PendingIntentResult> signLegacy(@NonNull BrowserPublicKeyCredentialRequestOptions options) {
      return doRead(TaskApiCall.builder().setMethodKey(5415).run(new PrivilegedAuthenticateCall(this, options)).build());
    }
    
    @NonNull
    public Task<PendingIntent> signIntent(@NonNull BrowserPublicKeyCredentialRequestOptions options) {
      return doRead(TaskApiCall.builder().run(new PrivilegedAuthenticateIntentCall(this, options)).setMethodKey(5413).build());
    }
    
    @NonNull
    public Task<Boolean> isAvailable() {
      // Only isAvailable declares required features, through FidoFeatures.API_FEATURES; the other
      // calls set none.
      return doRead(TaskApiCall.builder().run(new PrivilegedIsAvailableCall(this)).setFeatures(FidoFeatures.API_FEATURES).setMethodKey(5416).build());
    }
}
