/*
 * Marks an OkHttp interceptor as belonging to the PARAM_MODIFICATION phase through a default
 * getType; the nested static helper returns the same phase for a given instance without calling
 * it.
 */
package app.interceptor;

import org.jetbrains.annotations.NotNull;

public interface ParamModifyingInterceptor extends TypedInterceptor {
    @Override
    @NotNull
    default InterceptorPhase getType() {
        return InterceptorPhase.PARAM_MODIFICATION;
    }

    public static final class ParamModifyingDefaults {
        @NotNull
        public static InterceptorPhase getType(@NotNull ParamModifyingInterceptor iface) {
            return InterceptorPhase.PARAM_MODIFICATION;
        }
    }
}
