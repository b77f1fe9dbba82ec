/*
 * Runs a share inside its own page and reports the result once. shareWithCallback parks the
 * request in the static pending map under a random id and starts this page with that id. onCreate
 * looks it up and runs the channel's handler in lifecycleScope, and onActivityResult forwards to
 * that handler. Whichever of the finished coroutine or onDestroy removes the entry from pending is
 * the one that calls the callback, so it runs at most once.
 */
package com.garsaren.mmsocial.core.share.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.share3.ShareItem
import app.wait.ShareChannelRegister
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import share.SharePlatform
import share2.ShareCallback
import share2.ShareManager
import share2.ShareResult

/**
 * A see-through page that hosts one share: the channel's handler runs with this page as its
 * activity, so SDKs that answer through the hosting page's onActivityResult reach the handler.
 * The page closes with the result; a failed share tells the user why.
 */
class ShareProxyActivity : ComponentActivity() {

    /**
     * Kept so onActivityResult can find the channel's handler; null when the page closed at once.
     */
    private var request: Request? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_REQUEST)
        val request = id?.let { pending[it] }
        // An unknown or missing id closes the page without any callback.
        if (request == null) {
            finish()
            return
        }
        this.request = request
        lifecycleScope.launch {
            val result = ShareManager.shareWithHandler(this@ShareProxyActivity, request.channel, request.data)
            // A cancel by the user shows no toast; other failures show the error's message, or the
            // failure type's description when there is none.
            if (!result.isSuccess && result.failureType != share2.ShareErrorCode.CANCELLED_BY_USER) {
                Toast.makeText(this@ShareProxyActivity, result.error?.message ?: result.failureType?.description, Toast.LENGTH_SHORT).show()
            }
            // Removed before the callback, so onDestroy, which runs after finish, finds nothing
            // and does not answer a second time.
            pending.remove(id)
            request.callback.onResult(result)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed before the share answered (its coroutine is cancelled): the caller still gets a result.
        if (isFinishing) intent.getStringExtra(EXTRA_REQUEST)?.let { pending.remove(it) }
            ?.callback?.onResult(ShareResult.failure(share2.ShareErrorCode.CANCELLED_BY_USER))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        request?.let { ShareChannelRegister.getHandler(it.channel)?.onActivityResult(requestCode, resultCode, data) }
    }

    private class Request(val channel: SharePlatform, val data: ShareItem, val callback: ShareCallback)

    companion object {
        private const val EXTRA_REQUEST = "share_request"
        /**
         * Static, so every page and the companion share it, and it holds requests only while the
         * process lives.
         */
        private val pending = ConcurrentHashMap<String, Request>()

        /**
         * Suspends until the callback fires, then resumes with its result.
         */
        suspend fun share(activity: Activity, channel: SharePlatform, data: ShareItem): ShareResult {
            return suspendCancellableCoroutine { continuation ->
                shareWithCallback(activity, channel, data) { continuation.resume(it) }
            }
        }

        fun shareWithCallback(activity: Activity, channel: SharePlatform, data: ShareItem, callback: ShareCallback) {
            val id = UUID.randomUUID().toString()
            pending[id] = Request(channel, data, callback)
            activity.startActivity(Intent(activity, ShareProxyActivity::class.java).putExtra(EXTRA_REQUEST, id))
        }
    }
}
