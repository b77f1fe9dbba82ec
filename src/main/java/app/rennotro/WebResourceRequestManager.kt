/*
 * Passes each WebView request through a chain of ResourceCacheHandler interceptors, starting with
 * SpecifyBundleInterceptor and then any added ones, and returns the first non-null result. Null
 * requests and requests whose Accept header asks for JSON are skipped. When a result carries a
 * bundle, has a file extension and differs from the last bundle seen, that bundle is recorded and
 * every listener is told. Any throwable is logged and turned into null.
 */
package app.rennotro

import android.webkit.WebResourceRequest
import app.base.getLogger
import com.mm.uniapp.base.AppBundle
import java.util.concurrent.CopyOnWriteArrayList

class WebResourceRequestManager {
    /**
     * Copy-on-write lists let handlers and listeners be added while a request is iterating, and
     * the running loop sees its starting snapshot.
     */
    private val interceptors = CopyOnWriteArrayList<ResourceCacheHandler>()
    private val bundleListeners = CopyOnWriteArrayList<(bundle: AppBundle) -> Unit>()
    private var currentBundle: AppBundle? = null

    init {
        interceptors.addAll(mutableListOf(SpecifyBundleInterceptor()))
    }

    fun addBundleListener(listener: (bundle: AppBundle) -> Unit) {
        this.bundleListeners.add(listener);
    }

    fun isJsonRequest(request: WebResourceRequest): Boolean {
        return request.requestHeaders?.get("Accept")?.contains("application/json", ignoreCase = true) == true;
    }

    companion object {
        private const val logTag = "WebResourceRequestManager";
    }

    fun addInterceptor(interceptor: ResourceCacheHandler) {
        interceptors.add(interceptor)
    }

    fun shouldInterceptRequest(
        loaderConfig: RennoTroConfig?,
        request: WebResourceRequest?,
    ): InterceptResult? {
        try {
             if (request == null || isJsonRequest(request)) {
                return null
            }
            var interceptResult: InterceptResult? = null
            for (interceptor in interceptors) {
                interceptResult = interceptor.handle(loaderConfig, request)
                if (interceptResult != null) {
                    break
                }
            }
            if (interceptResult == null) {
                getLogger().d(logTag, "shouldInterceptRequest with null request:${request.url}")
            } else if (interceptResult.bundle != null && interceptResult.hasFileExtension && currentBundle != interceptResult.bundle) {
                currentBundle = interceptResult.bundle
                bundleListeners.forEach {
                    it(currentBundle!!)
                }
            }
            return interceptResult
        } catch (tr: Throwable) {
            getLogger().e(logTag, "shouldInterceptRequest with error request:${request?.url} tr:$tr")
            return null
        }
    }
}
