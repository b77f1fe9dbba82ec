package activity.kill

import android.app.ActivityManager
import android.os.IBinder
import android.os.Message

import transaction.ActivityTokenHolder

/**
 * 针对api >= Build.VERSION_CODES.Q的版本
 */
class ActivityKillerV29: MessageHandler {
    private fun finishActivity(binder: IBinder) {
        val activityMgr = ActivityManager::class.java
        val iActivityMgrObj = activityMgr.getDeclaredMethod("getService").invoke(null)
        val cls_iActivityMgr = iActivityMgrObj?.javaClass!!
        // Takes the first public method, inherited ones included, named finishActivity
        // that takes four parameters.
        val mtd_finishActivity = cls_iActivityMgr.methods.firstOrNull { it.name == "finishActivity" && it.parameterTypes.size == 4 }
        mtd_finishActivity!!.isAccessible = true
        mtd_finishActivity.invoke(iActivityMgrObj, binder, 0, null, 0)
    }

    /**
     * 方法一
     */
    private fun killByClientTransaction(message: Message) {
        val txn = message.obj as ActivityTokenHolder
        val token = txn.activityToken
        finishActivity(token)
    }

    /**
     * 方法二
     */
    private fun killByReflectedToken(message: Message) {
        val transactionObj = message.obj
        // getDeclaredMethod only finds methods declared on the runtime class itself, not inherited
        // ones.
        val token = transactionObj::class.java.getDeclaredMethod("getActivityToken").invoke(transactionObj)
        finishActivity(token as IBinder)
    }

    /**
     * 方法三
     */
    private fun killByActivityTokenField(message: Message) {
        val transactionObj = message.obj
        val filed = transactionObj::class.java.getDeclaredField("mActivityToken")
        val token = filed.get(transactionObj)
        finishActivity(token as IBinder)
    }

    /**
     * Sending a message never finishes anything here. Only received messages do.
     */
    override fun onSend(message: Message) {
        // 不做操作
    }

    /**
     * Each strategy runs only if the one before it threw: the ActivityTokenHolder cast first, then
     * the getActivityToken method, then the mActivityToken field. The last failure is only
     * printed.
     */
    override fun onReceive(message: Message) {
        try {
            killByClientTransaction(message)
        } catch (th: Throwable) {
            th.printStackTrace()
            try {
                killByReflectedToken(message)
            } catch (th2: Throwable) {
                th2.printStackTrace()
                try {
                    killByActivityTokenField(message)
                } catch (th3: Throwable) {
                    th3.printStackTrace()
                }
            }
        }
    }
}
