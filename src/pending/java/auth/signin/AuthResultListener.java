/*
 * On a successful sign-in task, completes the shared TaskCompletionSource with the AuthResult and
 * then calls SignInHelper.finishSignIn with the stored Context.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;

public final class AuthResultListener implements OnSuccessListener<AuthResult> {
    public final Context context;
    public final TaskCompletionSource taskSource;

    public AuthResultListener(SignInHelper signInHelper, TaskCompletionSource taskCompletionSource, Context context) {
        this.taskSource = taskCompletionSource;
        this.context = context;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        // If the source was already completed, setResult throws IllegalStateException and
        // finishSignIn is not reached.
        this.taskSource.setResult(authResult);
        SignInHelper.finishSignIn(this.context);
    }
}
