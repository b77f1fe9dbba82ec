/*
 * Marks an OkHttp interceptor as belonging to the PRE_PARAM_MODIFICATION phase through a default
 * getType; the nested static helper returns that phase without calling the instance.
 */
package app.interceptor;

import org.jetbrains.annotations.NotNull;

public interface PreParamInterceptor extends TypedInterceptor {
    @Override
    @NotNull
    default InterceptorPhase getType() {
        return InterceptorPhase.PRE_PARAM_MODIFICATION;
    }

    public static final class TypedInterceptorDefaults {
        @NotNull
        public static InterceptorPhase getType(@NotNull PreParamInterceptor iface) {
            return InterceptorPhase.PRE_PARAM_MODIFICATION;
        }
    }
}
