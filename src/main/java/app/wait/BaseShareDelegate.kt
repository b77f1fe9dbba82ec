/*
 * Lazily builds a provider SDK object and runs share operations against it, turning setup failures
 * and thrown exceptions into failure results. An SDK passed to the constructor is used as is and
 * counts as ready. Otherwise getSdk calls newSdk once, and onSdkCreated marks the SDK ready.
 * withSdk checks readiness before handing the SDK to the operation, and that check may create the
 * SDK.
 */
package app.wait

import android.content.Context
import java.util.concurrent.CancellationException
import share.SharePlatform
import share.ShareType2
import share2.ShareErrorCode
import share2.ShareResult

/**
 * Base class for third-party social SDK manipulation.
 *
 */
public abstract class BaseShareDelegate<SDK>(
    protected val context: Context, protected val appConfig: AppConfig, sdk: SDK? = null, lazyInit: Boolean = true
) {

    private var sdk: SDK? = sdk

    /**
     * True at construction only when an SDK was passed in; otherwise only onSdkCreated sets it, so
     * an override that skips super makes withSdk report an init error.
     */
    protected var initialized: Boolean = this.sdk != null

    private val lazySdk: Lazy<SDK> = lazy {
        this.sdk ?: initSdk()
    }

    init {
        // With lazyInit false the SDK is built during construction instead of on first use.
        if (!lazyInit) getSdk()
    }

    protected fun isReady(): Boolean {
        return if (initialized) true else ensureInitialized()
    }

    fun getSdk(): SDK {
        return lazySdk.value
    }

    protected open fun onSdkCreated(sdk: SDK) {
        initialized = true
    }

    protected fun ensureInitialized(): Boolean {
        if (initialized) return true
        getSdk()
        return initialized
    }

    private fun initSdk(): SDK {
        val sdk = newSdk(context, appConfig)
        onSdkCreated(sdk)
        return sdk
    }

    /**
     * Lazily initializes SDK wrapper with provider-specific credentials.
     */
    protected abstract fun newSdk(context: Context, config: AppConfig): SDK

    /**
     * Returns whether this provider can handle the requested channel/type combination.
     */
    abstract fun canShare(channel: SharePlatform, type: ShareType2): Boolean

    /**
     * Executes a suspend SDK operation and keeps failure mapping consistent.
     */
    suspend fun withSdk(operation: suspend (SDK) -> ShareResult): ShareResult {
        if (!isReady()) return ShareResult.failure(
            ShareErrorCode.THIRD_PARTY_SDK_INIT_ERROR, "SDK not initialized"
        )
        return try {
            operation(getSdk())
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a share
            // error.
            throw e
        } catch (e: Exception) {
            ShareResult.failure(
                ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR, "SDK exception: ${e.message}"
            )
        }
    }

}
