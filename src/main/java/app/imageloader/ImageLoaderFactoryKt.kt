/*
 * Builds Coil network clients backed by a Ktor HttpClient and wraps them in NetworkFetcher
 * factories. Every path ends in buildImageLoader, which adapts the HttpClient with
 * asNetworkClient. The factory variants differ in when the HttpClient is obtained and who owns it:
 * it is made inside the factory's lambda, shared from the caller, or pulled from a provider.
 * factoryWithPolicy also takes cache and connectivity settings.
 */
package app.imageloader

import android.content.Context
import coil3.network.CacheStrategy
import coil3.network.ConnectivityChecker
import coil3.network.NetworkClient
import coil3.network.NetworkFetcher
import coil3.network.ktor3.asNetworkClient
import io.ktor.client.HttpClient

/**
 * 用默认的 HttpClient 创建网络客户端
 */
fun createDefaultImageLoader(): NetworkClient {
    return buildImageLoader(HttpClient())
}

/**
 * 使用外部传入的 HttpClient 创建网络客户端
 */
fun createImageLoader(builder: HttpClient): NetworkClient {
    return buildImageLoader(builder)
}

/**
 * 调用时才从 provider 取得 HttpClient 并创建网络客户端
 */
fun createImageLoaderLazy(builderProvider: () -> HttpClient): NetworkClient {
    return buildImageLoader(builderProvider())
}

/**
 * 使用默认网络客户端的 Factory
 */
@JvmName("factory")
fun factory(): NetworkFetcher.Factory {
    // The HttpClient is built inside the lambda, so none exists until the factory asks for its
    // client.
    return NetworkFetcher.Factory({
        createDefaultImageLoader()
    })
}

/**
 * 使用指定 HttpClient 的 Factory
 */
@JvmName("factory")
fun factoryOf(builder: HttpClient): NetworkFetcher.Factory {
    // Every client this lambda produces wraps the same caller-owned HttpClient.
    return NetworkFetcher.Factory({
        createImageLoader(builder)
    })
}

/**
 * Java callers see all four factory functions under one name and tell them apart by their
 * parameter types.
 */
@JvmName("factory")
fun factoryLazy(builderProvider: () -> HttpClient): NetworkFetcher.Factory {
    return NetworkFetcher.Factory({
        createImageLoaderLazy(builderProvider)
    })
}

fun defaultConfig(): HttpClient = HttpClient()

fun defaultPolicy(): CacheStrategy = CacheStrategy.DEFAULT

@JvmName("factory")
fun factoryWithPolicy(
    builderProvider: () -> HttpClient = { defaultConfig() },
    policy: () -> CacheStrategy = { defaultPolicy() },
    connectivityChecker: (Context) -> ConnectivityChecker = ::ConnectivityChecker,
): NetworkFetcher.Factory {
    // The defaults give a fresh HttpClient, the default cache strategy and Coil's Context-based
    // connectivity checker. The provider runs only when the client lambda is invoked.
    return NetworkFetcher.Factory(
        { createImageLoaderDeferred(builderProvider) },
        policy,
        connectivityChecker
    )
}

private fun createImageLoaderDeferred(builderProvider: () -> HttpClient): NetworkClient {
    return buildImageLoader(builderProvider())
}

private fun buildImageLoader(builder: HttpClient): NetworkClient {
    return builder.asNetworkClient()
}
