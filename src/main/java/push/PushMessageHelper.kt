/*
 * onDone runs after either path, including when no launch intent is found and nothing opens.
 */
package push

import android.content.Context
import annotations.ClaymoreServiceLoader
import app.push.PushBean
import app.relink.Navigator
import com.umeng.message.entity.UMessage

/**
 * A push message clicked in a vendor channel's notification (UmengMfrMessageActivity): its deep
 * link opens through the router, with the message ids for the click event. Without a deep link
 * the app is brought up.
 */
object PushMessageHelper {
    fun onMessageClick(context: Context, msg: UMessage, onDone: () -> Unit) {
        val extras = msg.extra.orEmpty()
        val deepLink = extras["deepLink"].orEmpty()
        if (deepLink.isNotEmpty()) {
            // The first Navigator the service loader yields handles the push. Unlike in
            // handlePushClick, a missing extra_params becomes an empty string here.
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).handlePush(
                PushBean(messageId = msg.msg_id, deepLink = deepLink, extraParams = extras["extra_params"].orEmpty())
            )
        } else {
            // getLaunchIntentForPackage gives null for a package with no launcher activity, and
            // then nothing starts.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { context.startActivity(it) }
        }
        onDone()
    }
}
