/*
 * Wraps each AppExecutors pool in a Dispatcher2 so coroutines can target it, and builds the
 * main-thread dispatcher from a Handler that posts asynchronous messages. The async Handler comes
 * from the public factory on API 28 and later and from reflection below that. It falls back to an
 * ordinary Handler when the hidden constructor is missing.
 */
package app.executor

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object Dispatchers {

    /**IO 是针对IO密集型操作的调度器，比如读写文件、网络等；对应的线程池没有任务队列*/
    val IO :Dispatcher2 =
         Dispatcher2(AppExecutors.ioBoundExecutor)

    /**
     * 用于CPU密集型工作，如排序等算法
     */
    val Default :Dispatcher2 =
         Dispatcher2(AppExecutors.cpuBoundExecutor)

    /**
     * 立即调度程序，任务不排队，直接交给线程池中的线程执行
     */
    val Immediate : Dispatcher2=
         Dispatcher2(AppExecutors.immediateExecutor)

    /**
     * 用于后台操作任务
     */
    val Background : Dispatcher2=
         Dispatcher2(AppExecutors.backgroundExecutor)
/*Handler 自己维护了一个消息队列 MessageQueue，主线程调度器会把待执行的代码做一层封装后投递到这个消息队列中去*/
    val Main :HandlerDispatcher = createHandler(
                Looper.getMainLooper(),
                true
            ).asCoroutineDispatcher(
			"fast-main"
        )
    /**创建 Handler；async 为 true 时创建发送异步消息的 Handler*/
    @SuppressLint("DiscouragedPrivateApi")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // A plain Handler posts synchronous messages, which a sync barrier in the looper's queue
        // holds back; asynchronous ones pass it.
        if (!async) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper)
        }
        try {
			/** 低版本没有 createAsync，通过反射调用带 async 参数的构造方法 */
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType!! /**参数意思为是否让消息异步操作*/
            )
            return ctor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
        }
        // Reached only when the constructor lookup throws NoSuchMethodException; other reflection
        // errors propagate.
        return Handler(looper)
    }


}
