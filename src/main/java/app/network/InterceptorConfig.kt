/*
 * Accumulates OkHttp interceptors into two lists, application and network, appending each batch in
 * call order and keeping duplicates. The typed add methods (priority, retry, logging) all append
 * to the application list, so they differ only in the element type they accept, not in where the
 * items land.
 */
package app.network

import app.interceptor.ParamModifyingInterceptor
import app.interceptor.PreDispatchInterceptor
import app.interceptor.PreParamInterceptor
import okhttp3.Interceptor

class InterceptorConfig {
    private val applicationInterceptors = mutableListOf<Interceptor>()
    private val networkInterceptors = mutableListOf<Interceptor>()

    fun addApplicationInterceptors(interceptor: List<Interceptor>) {
        applicationInterceptors.addAll(interceptor)
    }

    fun addNetworkInterceptors(interceptor: List<Interceptor>) {
        networkInterceptors.addAll(interceptor)
    }

    /**
     * Add parameter-modifying interceptors to application interceptors.
     */
    fun addPriorityInterceptors(interceptors: List<ParamModifyingInterceptor>) {
        applicationInterceptors.addAll(interceptors)
    }

    /**
     * Add retry-related interceptors to application interceptors.
     */
    fun addRetryInterceptors(interceptor: List<PreDispatchInterceptor>) {
        applicationInterceptors.addAll(interceptor)
    }

    /**
     * Add logging interceptors to application interceptors.
     */
    fun addLoggingInterceptors(interceptors: List<PreParamInterceptor>) {
        applicationInterceptors.addAll(interceptors)
    }

    /**
     * Returns the live mutable list typed as read-only, so later additions stay visible to whoever
     * already holds it.
     */
    fun getApplicationInterceptors(): List<Interceptor> = applicationInterceptors

    fun getNetworkInterceptors(): List<Interceptor> = networkInterceptors
}
