package app.bridge;

import androidx.annotation.AnyThread;

import kotlin.reflect.KClass;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * A bridge method invoked by name, optionally tied to a function reference.
 */
public interface MethodCall<T> {
    @Nullable
    KClass<T> getFunction();

    boolean isSuspended();

    @NotNull
    String getMethodName();

    /**
     * Runs on the caller's thread, so any thread switch is the caller's job.
     */
    @AnyThread
    void invoke2(@NotNull WebViewHost webViewHost, @Nullable T result);

    final class MethodCallDefaults {
        @Nullable
        public static <T> KClass<T> defaultFunction(@NotNull MethodCall<T> methodCall) {
            return null;
        }

        /**
         * Defaults to true, so methods count as suspended unless they override this.
         */
        public static <T> boolean isSuspended(@NotNull MethodCall<T> methodCall) {
            return true;
        }

        // Default-argument bridge: bit 2 of the mask means the result argument was omitted.
        public static void callWithDefaults(MethodCall methodCall, WebViewHost webViewHost, Object result, int mask, Object handler) {
            // A non-null handler means a super call, which this path rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: call");
            }
            // With mask 2 set, any passed result is dropped and null is sent instead.
            if ((mask & 2) != 0) {
                result = null;
            }
            methodCall.invoke2(webViewHost, result);
        }
    }
}
