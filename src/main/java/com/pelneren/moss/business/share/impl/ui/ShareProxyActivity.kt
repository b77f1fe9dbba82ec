/*
 * Relays one share request: launch() stores a ShareStrategy in the intent, and onCreate reads it
 * back. For the MORE type, an ACTION_SEND intent is built directly, with an image as a
 * FileProvider URI or a link as plain text. Any other type goes to the first loaded ShareModule
 * whose supportedTypes contains it, and activity results are forwarded to that module. The
 * activity finishes when the module reports a result, when it resumes after the first time (after
 * a 500 ms delay), or at once with a toast when data or a handler is missing.
 */
package com.pelneren.moss.business.share.impl.ui

import app.common3.ActivityObserver
import app.common3.ThreadUtils
import app.log2.Logger
import annotations.ClaymoreServiceLoader
import channel.ShareResultListener
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import appenv.AppContext
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import shareui.ShareModule

class ShareProxyActivity : BaseActivity() {

    private var firstResume: Boolean = true // 文件分享后，重新返回该页面，直接销毁

    /**
     * Read lazily from the extra written by launch; null when absent, which onCreate turns into
     * finishWithError.
     */
    private val shareData: ShareStrategy? by lazy {
        intent.getParcelableExtra(STRATEGY_EXTRA_KEY)
    }

    private fun finishWithError() {
        ResourceUtils.showToast("share content doesn't exist")
        // Dropping any pending finishRunnable keeps a delayed finishIfAlive from running after
        // finish has already been called.
        ThreadUtils.mainHandler.removeCallbacks(finishRunnable)
        finish()
    }

    private val finishRunnable = Runnable {
        finishIfAlive()
    }

    /**
     * Lazy, so handlers are loaded on first use, and the lookup matches the shareType from this
     * activity's own intent.
     */
    private val shareHandler: ShareModule? by lazy {
        findShareHandler(this)
    }

    private fun shareContent(shareData: ShareStrategy) {
        if (shareData is ShareImage) {
            val file = shareData.content.imageFile
            // The authority is the package name plus ".fileprovider"; the read-grant flag below
            // lets the receiving app open this URI.
            val fileUri: Uri = FileProvider.getUriForFile(AppContext.holder.context, AppContext.holder.context.packageName + ".fileprovider", file)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setType("image/jpg")
            this@ShareProxyActivity.startActivity(shareIntent)
        } else if (shareData is ShareUrl) {
            val url = shareData.content.link
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.type = "text/plain"
            this@ShareProxyActivity.startActivity(shareIntent)
        } else {
            finishWithError()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finishWithError returns Unit, so this both ends the activity and exits onCreate.
        val shareData = shareData ?: return finishWithError()
        // For the MORE channel the system share sheet is started here, and no module handler
        // runs on the same data.
        if (shareData.shareType == ShareType.MORE) {
            shareContent(shareData)
            return
        }
        // The != true test fails both when no handler was found (null) and when share returns
        // false.
        if (shareHandler?.share(this, shareData, object : ShareResultListener {
                override fun onShareResult(isSuccess: Boolean) {
                    ThreadUtils.mainHandler.removeCallbacks(finishRunnable)
                    finish()
                }
            }) != true) {
            finishWithError()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The first resume directly follows onCreate and is skipped; later ones, such as coming
        // back from the share target, schedule finishing after 500 ms.
        if (!firstResume) {
            ThreadUtils.mainHandler.postDelayed(finishRunnable, 500L)
        }
        firstResume = false
        Logger.d(LOG_TAG) { "onResume" }
    }

    private fun finishIfAlive() {
        if (ActivityObserver.isAlive(this)) {
            finish()
        }
    }

    companion object {
        val STRATEGY_EXTRA_KEY: String = "share_strategy"
        val LOG_TAG: String = "ShareProxyActivityTAG"

        fun launch(ctx: Context, strategy: ShareStrategy) {
            val intent = Intent(ctx, ShareProxyActivity::class.java)
            intent.putExtra(STRATEGY_EXTRA_KEY, strategy)
            ctx.startActivity(intent)
        }

        // First registered handler that supports the channel of the shared data
        private fun findShareHandler(activity: ShareProxyActivity): ShareModule? {
            // Takes handlers in loadAll order; yields null if none lists the type or shareData is
            // null.
            return ClaymoreServiceLoader.loadAll(ShareModule::class.java).asSequence().firstOrNull { handler ->
                handler.supportedTypes.contains(activity.shareData?.shareType)
            }
        }
    }
}
