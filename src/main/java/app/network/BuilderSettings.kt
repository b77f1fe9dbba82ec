/*
 * Wraps an OkHttpClient.Builder and forwards each setter straight to the matching builder method,
 * so callers can change a chosen set of client options without holding the builder itself. The
 * wrapped builder is shared by reference, so every call changes it at once. A later call to the
 * same setter replaces the earlier value, so settings only take effect if applied before the
 * client is built.
 */
package app.network

import java.net.Proxy
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.OkHttpClient

class BuilderSettings(
    private val okHttpBuilder: OkHttpClient.Builder,
) {
    fun setAuthenticator(authenticator: Authenticator) {
        okHttpBuilder.authenticator(authenticator)
    }

    fun setFollowRedirects(follow: Boolean) {
        okHttpBuilder.followRedirects(follow)
    }

    fun setFollowSslRedirects(follow: Boolean) {
        okHttpBuilder.followSslRedirects(follow)
    }

    fun setConnectionPool(pool: ConnectionPool) {
        okHttpBuilder.connectionPool(pool)
    }

    fun setCookieJar(jar: CookieJar) {
        okHttpBuilder.cookieJar(jar)
    }

    fun setDns(dns: Dns) {
        okHttpBuilder.dns(dns)
    }

    fun setDispatcher(dispatcher: Dispatcher) {
        okHttpBuilder.dispatcher(dispatcher)
    }

    fun setHostnameVerifier(verifier: HostnameVerifier) {
        okHttpBuilder.hostnameVerifier(verifier)
    }

    fun setProxyAuthenticator(authenticator: Authenticator) {
        okHttpBuilder.proxyAuthenticator(authenticator)
    }

    fun setProxy(proxy: Proxy) {
        okHttpBuilder.proxy(proxy)
    }

    fun setRetryOnConnectionFailure(retry: Boolean) {
        okHttpBuilder.retryOnConnectionFailure(retry)
    }

    fun setSslSocketFactory(
        factory: SSLSocketFactory,
        trustManager: X509TrustManager,
    ) {
        // OkHttp takes the trust manager together with the socket factory, so both are applied in
        // one call.
        okHttpBuilder.sslSocketFactory(factory, trustManager)
    }
}
