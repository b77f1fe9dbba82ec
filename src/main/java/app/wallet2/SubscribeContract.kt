/*
 * Adapts the SubscribeParam request and SubscribeResult reply to the AndroidX activity-result API
 * for the handlers that SubscribeCheck registers.
 */
package app.wallet2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.business.wallet.api.SubscribeResult

/**
 * 空实现：返回空 Intent，结果始终为默认值
 */
class SubscribeContract : ActivityResultContract<SubscribeParam<Parcelable>, SubscribeResult<*>>() {
    override fun createIntent(context: Context, input: SubscribeParam<Parcelable>): Intent {
        return Intent()
    }

    /**
     * Because the reply is always a default SubscribeResult, whether SubscribeCheck accepts it
     * depends on that default's actionId.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SubscribeResult<*> {
        return SubscribeResult<Parcelable>()
    }
}
