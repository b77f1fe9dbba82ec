/*
 * Exposes FIDO2 registration, signing and availability checks as Tasks over a Play services
 * connection. Each public method builds a TaskApiCall whose run step is one of the RemoteCall
 * classes, gives it its own method key and schedules it with doRead. The RemoteCall then hands the
 * task's completion source to a callback that settles the task. Register and sign each come in two
 * forms. The legacy forms return Task<PendingIntentResult> and use the Wrapped callbacks, while
 * the Intent forms return Task<PendingIntent> and use the Pending callbacks.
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
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.tasks.Task;

public class Fido2Client
    extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    /**
     * Static, so every instance shares one Api descriptor pairing this name, the zzo builder and
     * CLIENT_KEY.
     */
    public static final Api FIDO2_API = new Api<>("Fido.FIDO2_API", new zzo(), CLIENT_KEY);

    @Deprecated
    public Fido2Client(@NonNull Activity activity) {
		super(activity, FIDO2_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }
    
    @Deprecated
    public Fido2Client(@NonNull Context context) {
		super(context, FIDO2_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    @Deprecated
    @NonNull
    public Task<PendingIntentResult> registerLegacy(@NonNull PublicKeyCredentialCreationOptions options) {
		return doRead(TaskApiCall.builder().setMethodKey(5409).run(new RegisterCall(this, options)).build());
    }
    
    @NonNull
    public Task<PendingIntent> registerIntent(@NonNull PublicKeyCredentialCreationOptions options) {
      return doRead(TaskApiCall.builder().run(new RegisterIntentCall(this, options)).setMethodKey(5407).build());
    }
    
    @Deprecated
    @NonNull
    public Task<PendingIntentResult> signLegacy(@NonNull PublicKeyCredentialRequestOptions options) {
      return doRead(TaskApiCall.builder().setMethodKey(5410).run(new AuthenticateCall(this, options)).build());
    }
    
    @NonNull
    public Task<PendingIntent> signIntent(@NonNull PublicKeyCredentialRequestOptions options) {
      return doRead(TaskApiCall.builder().run(new AuthenticateIntentCall(this, options)).setMethodKey(5408).build());
    }
    
    @NonNull
    public Task<Boolean> isAvailable() {
      // setFeatures(FidoFeatures.API_FEATURES) declares the features this call needs from the
      // connected service; only isAvailable sets any, and the register and sign calls set none.
      return doRead(TaskApiCall.builder().run(new IsAvailableCall(this)).setFeatures(FidoFeatures.API_FEATURES).setMethodKey(5411).build());
    }
}
