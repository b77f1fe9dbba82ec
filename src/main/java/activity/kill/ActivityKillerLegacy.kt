package activity.kill

import android.app.ActivityManager
import android.content.Intent
import android.os.IBinder
import android.os.Message

/**
 * 通过反射调用 IActivityManager.finishActivity 结束 Activity
 */
class ActivityKillerLegacy: MessageHandler {
    /**
     * Finishes the activity behind this token through the hidden activity manager service, which
     * ActivityManager.getService returns by reflection.
     */
    private fun finishActivity(binder: IBinder) {
        val activityMgr = ActivityManager::class.java
        val iActivityMgrObj = activityMgr.getDeclaredMethod("getService").invoke(null)
        val cls_iActivityMgr = iActivityMgrObj?.javaClass!!
        // The lookup needs the exact four-parameter signature (token, result code, result data,
        // finish flag), otherwise NoSuchMethodException is thrown.
        val mtd_finishActivity =
            cls_iActivityMgr.getDeclaredMethod(
                "finishActivity",
                IBinder::class.java,
                Int::class.java,
                Intent::class.java,
                Int::class.java
            )
        mtd_finishActivity.isAccessible = true
        // Passes result code 0, no result Intent and 0 as the last argument.
        mtd_finishActivity.invoke(iActivityMgrObj, binder, 0, null, 0)
    }

    override fun onSend(message: Message) {
        try {
            val msgObj = message.obj
            val msgCls = msgObj.javaClass
            // On send the token is read from the arg1 field of message.obj.
            val field = msgCls.getDeclaredField("arg1")
            field.isAccessible = true
            val token = field[msgObj] as IBinder
            finishActivity(token)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun onReceive(message: Message) {
        try {
            val msgObj = message.obj
            val msgCls = msgObj.javaClass
            // On receive the token is read from a field named token.
            val field = msgCls.getDeclaredField("token")
            field.isAccessible = true
            val token = field[msgObj] as IBinder
            finishActivity(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
