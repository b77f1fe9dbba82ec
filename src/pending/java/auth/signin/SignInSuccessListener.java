/*
 * Completes the given TaskCompletionSource with a successful AuthResult, then runs
 * SignInHelper.finishSignIn with the Context captured at construction. The steps are the same as
 * in AuthResultListener.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;

public final class SignInSuccessListener implements OnSuccessListener<AuthResult> {
    public final Context context;
    public final TaskCompletionSource taskSource;

    public SignInSuccessListener(SignInHelper signInHelper, TaskCompletionSource taskCompletionSource, Context context) {
        this.taskSource = taskCompletionSource;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(AuthResult authResult) {
        // The task completes before finishSignIn runs, so listeners on it may already have fired
        // by then.
        this.taskSource.setResult(authResult);
        SignInHelper.finishSignIn(this.context);
    }
}
