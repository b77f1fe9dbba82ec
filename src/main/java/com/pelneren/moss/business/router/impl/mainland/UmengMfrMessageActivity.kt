/*
 * Receives notification-click launches and passes each intent to a Umeng click helper in both
 * onCreate and onNewIntent. The helper calls onMessage with the parsed message, which goes to
 * PushMessageHelper.onMessageClick, and that call's callback finishes the activity.
 */
package com.pelneren.moss.business.router.impl.mainland

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage
import push.PushMessageHelper

class UmengMfrMessageActivity : AppCompatActivity() {

    private val notifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            PushMessageHelper.onMessageClick(this@UmengMfrMessageActivity, msg) { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        notifyClick.onNewIntent(intent)
    }
}
