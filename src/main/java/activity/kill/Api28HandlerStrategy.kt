/*
 * Ends an activity when its lifecycle message is received, where the message's obj is a
 * transaction object holding mActivityToken. onReceive reads that token by reflection and hands it
 * to finishActivity, which calls finishActivity on the service returned by
 * ActivityManager.getService. Sending does nothing. Any reflection failure is printed and
 * swallowed.
 */
package activity.kill

import android.app.ActivityManager
import android.content.Intent
import android.os.IBinder
import android.os.Message

/**
 * 针对 api 28：生命周期以 ClientTransaction 下发，从中取 mActivityToken 结束 Activity
 */
class Api28HandlerStrategy : MessageHandler {
    private fun finishActivity(binder: IBinder) {
        val service = ActivityManager::class.java.getDeclaredMethod("getService").invoke(null)!!
        val finish = service.javaClass.getDeclaredMethod(
            "finishActivity", IBinder::class.java, Int::class.java, Intent::class.java, Int::class.java
        )
        finish.isAccessible = true
        // The remaining arguments are 0, null and 0.
        finish.invoke(service, binder, 0, null, 0)
    }

    override fun onSend(message: Message) {
        // 不做操作
    }

    override fun onReceive(message: Message) {
        try {
            val transaction = message.obj
            val field = transaction.javaClass.getDeclaredField("mActivityToken")
            // The field is not public, so it must be made accessible before it is read.
            field.isAccessible = true
            finishActivity(field[transaction] as IBinder)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
