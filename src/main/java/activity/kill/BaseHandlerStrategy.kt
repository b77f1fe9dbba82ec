/*
 * Ends an activity from a handler message through the default object of ActivityManagerNative,
 * reached by reflection. Both hooks share finishByField. For a sent message the token is read from
 * the obj field named arg1, and for a received message from the field named token. Any failure,
 * including a missing field or a value that is not an IBinder, is printed and dropped.
 */
package activity.kill

import android.content.Intent
import android.os.IBinder
import android.os.Message

/**
 * 针对 api 26 以下：通过 ActivityManagerNative.getDefault() 结束 Activity
 */
class BaseHandlerStrategy : MessageHandler {
    private fun finishActivity(binder: IBinder) {
        val manager = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null)!!
        val finish = manager.javaClass.getDeclaredMethod(
            "finishActivity", IBinder::class.java, Int::class.java, Intent::class.java, Boolean::class.java
        )
        finish.isAccessible = true
        // The remaining arguments are 0, null and false.
        finish.invoke(manager, binder, 0, null, false)
    }

    private fun finishByField(message: Message, name: String) {
        try {
            val obj = message.obj
            val field = obj.javaClass.getDeclaredField(name)
            field.isAccessible = true
            finishActivity(field[obj] as IBinder)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun onSend(message: Message) = finishByField(message, "arg1")

    override fun onReceive(message: Message) = finishByField(message, "token")
}
