/*
 * Marks an OkHttp interceptor as belonging to the PRE_DISPATCH phase through a default getType;
 * the nested static helper returns the same phase without calling the instance.
 */
package app.interceptor;

import org.jetbrains.annotations.NotNull;

public interface PreDispatchInterceptor extends TypedInterceptor {
    @Override
    @NotNull
    default InterceptorPhase getType() {
        return InterceptorPhase.PRE_DISPATCH;
    }

    public static final class PreDispatchDefaults {
        @NotNull
        public static InterceptorPhase getType(@NotNull PreDispatchInterceptor iface) {
            return InterceptorPhase.PRE_DISPATCH;
        }
    }
}
