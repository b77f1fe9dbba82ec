/*
 * Container activity that hosts SubscribeFragment with the intent's extras as its arguments, and
 * opens with the bottom transition. While it lives it watches
 * WalletRepository.subscriptionLiveData. Once a subscription arrives whose isFree is false, it
 * sets RESULT_OK with the SubscribeParam from its intent. Callers either use start, which can
 * attach an onDismiss run when the activity finishes, or contract, whose parseResult turns that
 * result into a SubscribeResult.
 */
package com.pelneren.moss.business.wallet.impl.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.params.getParcelableExtra
import app.params.putContainerData
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.api.SubscribeResult
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import contract.LoginVerifyContract
import io.WalletRepository
import wallet.subscription.SubscribeFragment

/**
 * Hosts the subscribe page for a [SubscribeParam]. Once the user holds a subscription the page
 * answers RESULT_OK with its param, which [contract] hands back as a successful [SubscribeResult].
 */
class SubscribeActivity : ContainerActivity<SubscribeFragment>() {
    override val transitionConfig: ActivityTransition = ActivityTransition.bottom

    /**
     * Taken from pendingDismiss in onCreate. It is invoked only when the activity is destroyed
     * because it finishes, not on a configuration change.
     */
    private var onDismiss: (() -> Unit)? = null

    override fun createContentFragment() = SubscribeFragment().apply {
        // The param put on the intent by start() or the contract reaches the fragment unchanged.
        arguments = intent.extras
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads and clears the pending callback before anything else, so it belongs to this
        // instance and a later start sets its own.
        onDismiss = pendingDismiss.also { pendingDismiss = null }
        super.onCreate(savedInstanceState)
        val param = intent.getParcelableExtra<SubscribeParam<*>>()
        WalletRepository.subscriptionLiveData.observe(this) { subscription ->
            if (subscription?.isFree == false && param != null) {
                setResult(Activity.RESULT_OK, Intent().putContainerData(param))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) onDismiss?.invoke()
    }

    companion object {
        /** The onDismiss of the last start(), taken by the page it opened. */
        private var pendingDismiss: (() -> Unit)? = null

        fun <T : Parcelable> start(context: Context?, param: SubscribeParam<T>, onDismiss: (() -> Unit)? = null) {
            context ?: return
            // A null context has already returned above, so no callback is left pending.
            pendingDismiss = onDismiss
            val intent = Intent(context, SubscribeActivity::class.java).putContainerData(param)
            // Starting an activity from a context that is not an Activity needs NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun <T : Parcelable> contract(): LoginVerifyContract<SubscribeParam<T>, SubscribeResult<T>> =
            object : LoginVerifyContract<SubscribeParam<T>, SubscribeResult<T>>() {
                override fun createIntent(context: Context, input: SubscribeParam<T>): Intent =
                    Intent(context, SubscribeActivity::class.java).putContainerData(input)

                override fun parseResult(resultCode: Int, intent: Intent?): SubscribeResult<T> {
                    val param = intent?.getParcelableExtra<SubscribeParam<T>>()
                    // Any other result code, or a result without the param, gives a default
                    // SubscribeResult.
                    if (resultCode != Activity.RESULT_OK || param == null) return SubscribeResult()
                    return SubscribeResult(actionId = param.actionId, success = true, data = param.data)
                }
            }
    }
}
