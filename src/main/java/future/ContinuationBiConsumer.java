/*
 * Resumes a suspended continuation from a future's value-and-exception completion callback. apply
 * forwards both arguments to resume. On success resume hands back the value; otherwise it resumes
 * with a failure, first unwrapping a CompletionException to its cause so the caller sees the
 * underlying exception. cont is volatile, and resume reads it once; when it is null, nothing
 * happens.
 */
package future;

import kotlin.jvm.JvmField;

import androidx.annotation.Nullable;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationBiConsumer<T> implements BiFunction {
    @JvmField
    @Nullable
    public volatile Continuation<? super T> cont;

    public ContinuationBiConsumer(@Nullable Continuation<? super T> cont) {
        this.cont = cont;
    }

    @Override
    public Object apply(Object o, Object o2) {
        resume((T) o,(Throwable) o2);
        return Unit.INSTANCE;
    }

    public void resume(@Nullable T result, @Nullable  Throwable exception) {
        // Copying the volatile field to a local keeps the null check and the resume on the same
        // reference, even if another thread changes the field in between.
        Continuation<? super T> cont = this.cont;
        if (cont == null) return;
        if (exception == null) {
            Result.Companion companion = Result.Companion;
            // At runtime a successful Kotlin Result is the bare value, so the value is passed
            // directly.
            cont.resumeWith(result);
        } else {
            // unwrap the cause of a CompletionException when there is one
            CompletionException instance = null;
            if(exception instanceof CompletionException)
                instance = (CompletionException) exception;
            if(instance != null){
                Throwable cause = instance.getCause();
                if (cause != null)
                    exception = cause;
            }
            Result.Companion companion = Result.Companion;
            // createFailure wraps the exception so the suspended call throws it; for example, a
            // CompletionException whose cause is an IOException resumes by throwing the
            // IOException.
            cont.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
