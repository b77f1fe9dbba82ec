/*
 * Extends OkHttp's Interceptor with a method reporting which phase the interceptor belongs to.
 */
package app.interceptor;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

public interface TypedInterceptor extends Interceptor {
    @NotNull
    InterceptorPhase getType();
}
