/*
 * Passes the exception into the TaskCompletionSource, so anything waiting on its task sees it
 * fail. It then calls SignInHelper.finishSignIn with the stored Context.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignInFailureListener implements OnFailureListener {
    public final Context context;
    public final TaskCompletionSource taskSource;

    public SignInFailureListener(SignInHelper signInHelper, TaskCompletionSource taskCompletionSource, Context context) {
        this.taskSource = taskCompletionSource;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // If the source is already complete, setException throws IllegalStateException and
        // finishSignIn is skipped.
        this.taskSource.setException(exc);
        SignInHelper.finishSignIn(this.context);
    }
}
