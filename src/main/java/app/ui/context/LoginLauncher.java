/*
 * Declares a login entry point that takes an optional config, an optional source and a callback
 * accepting a Boolean, together with a Kotlin default-argument bridge. Callers that omit the
 * config or source go through doAfterLoginWithDefaults, which forwards to DefaultImpls. That
 * helper nulls the masked parameters and then calls the real doAfterLogin on the same instance.
 */
package app.ui.context;

import android.content.Context;

import com.pelneren.moss.common.ui.context.LoginConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface LoginLauncher {
    static void doAfterLoginWithDefaults(LoginLauncher loginLauncher, LoginConfig loginConfig, String source, Function1 callback, int mask, Object handler) {
        DefaultImpls.doAfterLogin$default(loginLauncher, loginConfig, source, callback, mask, handler);
    }

    @NotNull
    Context getLoginContext();

    void doAfterLogin(@Nullable LoginConfig loginConfig, @Nullable String source, @NotNull Function1<? super Boolean, Unit> callback);

    // Default-argument bridge: each set bit in the mask replaces that parameter with its default value.
    final class DefaultImpls {
        public static void doAfterLogin$default(LoginLauncher loginLauncher, LoginConfig loginConfig, String source, Function1 callback, int mask, Object handler) {
            // A non-null handler marks a super call, which this bridge rejects by throwing.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doAfterLogin");
            }
            // Example: mask 3 sets both bits, so config and source both become null; mask 2 keeps
            // the config and drops only the source.
            if ((mask & 1) != 0) {
                loginConfig = null;
            }
            if ((mask & 2) != 0) {
                source = null;
            }
            loginLauncher.doAfterLogin(loginConfig, source, callback);
        }
    }
}
