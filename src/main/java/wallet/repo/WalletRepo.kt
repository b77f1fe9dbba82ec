/*
 * Fetches promo packages from the charge endpoint, resolves them into product items and holds the
 * result as a cache that can be read once and expires after ten minutes. Services come from Koin
 * when it is available, otherwise from no-op fallbacks. prefetch sets cache and cacheMark
 * together, getValidCache hands the result out once and clears it, and subscribe passes payment
 * through to the subscription service.
 */
package wallet.repo

import app.bean.wallet.ProductBean
import app.bean.wallet.ProductItem
import app.bean.wallet.PromoPackageResp
import app.common4.basicJson
import app.di.KoinHolder
import app.generation.FeedCoverInfo2 as SubscribeRequest
import app.generation.PaymentResult
import app.generation.SubscribeParams
import app.generation.WalletService
import app.generation.WalletServiceNoop
import network.ApiClient
import app.websocket.listener.CacheCallbacks
import app.websocket.listener.NoOpCacheCallbacks
import bean.video.BaseResp2
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object WalletRepo {
    private val cacheTtl: Duration = 10.minutes

    internal var cache: WalletImpl? = null
    /**
     * getValidCache treats a null here, or a null cache, as no cached data.
     */
    internal var cacheMark: TimeSource.Monotonic.ValueTimeMark? = null

    fun clearCache() { cache = null; cacheMark = null }

    // The prefetched data can be taken only once; every read clears it.
    fun getValidCache(): WalletImpl? {
        val c = cache ?: return null
        val mark = cacheMark ?: return null
        // Example: a mark taken eleven minutes ago exceeds the ten-minute TTL, so both fields are
        // cleared and null is returned.
        if (mark.elapsedNow() > cacheTtl) { clearCache(); return null }
        return c.also { clearCache() }
    }

    suspend fun resolveItems(list: List<ProductBean>): List<ProductItem> =
        getSubscriptionService().toItems(list)

    fun getWalletService(): ApiClient = KoinHolder.koin.get<ApiClient>()

    /**
     * Falls back to the no-op callbacks when Koin is not started or has no binding, so callers
     * never receive null.
     */
    fun getChargeService(): CacheCallbacks {
        val koin = KoinHolder.koinOrNull
        return if (koin == null) {
            NoOpCacheCallbacks
        } else {
            val first = koin.getOrNull<CacheCallbacks>()
            first ?: NoOpCacheCallbacks
        }
    }

    fun getSubscriptionService(): WalletService {
        // Same fallback rule as the charge service: no Koin or no binding gives the no-op wallet
        // service.
        val koin = KoinHolder.koinOrNull ?: return WalletServiceNoop
        val impl = koin.getOrNull<WalletService>()
        return impl ?: WalletServiceNoop
    }

    suspend fun getPromoPackages(): PromoPackageResp? =
        withContext(Dispatchers.IO) {
            // Turns the callback-based request into a suspend call; a null response becomes an
            // empty string.
            val raw = suspendCancellableCoroutine<String> { cont ->
                getWalletService().request("v2/api/charge/combo/promo_package") {
                    // The isActive check skips resuming once the coroutine has been cancelled.
                    if (cont.isActive) cont.resume(it ?: "")
                }
            }
            if (raw.isBlank()) {
                null
            } else {
                val json = basicJson
                val base = json.decodeFromString(BaseResp2.serializer(PromoPackageResp.serializer()), raw)
                // A response that parses but reports failure throws with the server message, which
                // propagates out of prefetch.
                if (!base.isSuccess()) {
                    throw Exception(base.getStatusMessageOrNull() ?: "Server error")
                }
                base.data
            }
        }

    suspend fun prefetch(): String {
        getChargeService().flush()
        // A blank response or an empty package list returns an empty string and leaves any
        // existing cache as it was.
        val resp = getPromoPackages() ?: return ""
        if (resp.packages.isEmpty()) return ""
        // Packages without a productID are dropped here, so there may be fewer items than
        // packages.
        val subs = resp.packages.mapNotNull { it.toSubscribeItem() }
        val items = resolveItems(subs)
            .map { item ->
                item.apply {
                    // Links each item to the first package whose comboID matches its bean; with no
                    // match the field is null.
                    packageBean = resp.packages.find {
                        it.comboID == bean.comboID
                    }
                }
            }
        // The cache keeps every fetched package, including those dropped before resolving.
        cache = WalletImpl(resp.packages, items, resp.promoCode, resp.receipt)
        cacheMark = TimeSource.Monotonic.markNow()
        return resp.promoCode
    }

    suspend fun subscribe(request: SubscribeRequest, params: SubscribeParams): PaymentResult =
        getSubscriptionService().submitPayment(request, params)
}
