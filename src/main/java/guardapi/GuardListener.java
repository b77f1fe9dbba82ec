/*
 * Everything the guard reads arrives through these getters, all marked @NotNull so no null checks
 * are needed. onCheckResult is its only way back.
 */
package guardapi;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * What the signature guard needs from its host: the context, the expected signing certificate, the
 * classes that must not be loadable, where to run the check, and where to report the result.
 */
public interface GuardListener {
    @NotNull
    Context getContext();

    /** Colon-separated, upper-case SHA-1 of the expected signing certificate. */
    @NotNull
    String getSignSha1();

    @NotNull
    List<String> getCheckClassNames();

    /**
     * The coroutine context the check runs in, so the host picks its dispatcher.
     */
    @NotNull
    CoroutineContext getCheckContext();

    /** False once a check failed. */
    void onCheckResult(boolean result);
}
