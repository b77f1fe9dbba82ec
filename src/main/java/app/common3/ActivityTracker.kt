package app.common3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import appenv.AppContext
import java.lang.ref.WeakReference
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the stack of live activities and tells listeners when the app comes to the front or goes
 * to the back. The Application's start-up calls init.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /** Told when the first activity starts (front) and when the last one stops (back). */
    interface AppStateListener {
        fun onFront(activity: Activity) {}
        fun onBack(activity: Activity) {}
    }

    /**
     * The listener must also implement LifecycleOwner, or the cast on destroy throws.
     */
    class LifecycleDestroyObserver(
        val listener: AppStateListener
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The listener is dropped from the tracker and the observer detaches itself, so
                // neither keeps the listener after destroy.
                removeAppStateListener(listener)
                // The listener itself owns the lifecycle this observer was added to
                (listener as LifecycleOwner).lifecycle.removeObserver(this)
            }
        }
    }

    private val stack = Stack<WeakReference<Activity>>()
    private val listeners = CopyOnWriteArrayList<AppStateListener>()
    private val resumedActions = CopyOnWriteArrayList<(Activity) -> Unit>()
    private var startedCount = 0
    private var frontCount = 0
    private var resumed: WeakReference<Activity>? = null
    private var application: Application? = null

    /** Starts tracking the application's activities; a second call with the same application does nothing. */
    @JvmStatic
    fun init(application: Application) {
        val previous = this.application
        if (previous === application) return
        // Another Application object means a new process state (as in tests): start afresh.
        previous?.unregisterActivityLifecycleCallbacks(this)
        synchronized(stack) { stack.clear() }
        resumed = null
        startedCount = 0
        frontCount = 0
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    /** The live activities, oldest first; the top of the stack is the newest. */
    @JvmStatic
    fun activityStack(): Stack<WeakReference<Activity>> = synchronized(stack) {
        Stack<WeakReference<Activity>>().also { it.addAll(stack) }
    }

    val currentActivity: Activity?
        get() = currentActivity()

    /** The resumed activity, else the newest live one. */
    @JvmStatic
    fun currentActivity(): Activity? {
        resumed?.get()?.takeIf { !it.isFinishing }?.let { return it }
        return synchronized(stack) { stack.lastOrNull { it.get()?.isFinishing == false }?.get() }
    }

    @JvmStatic
    fun getCurrent(): Activity? = currentActivity()

    @JvmStatic
    fun getTopActivity(): Activity? = currentActivity()

    @JvmStatic
    fun topActivity(): Activity? = currentActivity()

    /** The current activity, or the application context when none is alive. */
    @JvmStatic
    fun currentContext(): Context = currentActivity() ?: AppContext.get().context()

    /** True while at least one activity is started. */
    @JvmStatic
    fun isFront(): Boolean = startedCount > 0

    /** True once the app has come back to the front after a first foreground session. */
    @JvmStatic
    fun isWarmStart(): Boolean = frontCount > 1

    @JvmStatic
    fun addAppStateListener(listener: AppStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun removeAppStateListener(listener: AppStateListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun addListener(listener: AppStateListener) = addAppStateListener(listener)

    @JvmStatic
    fun removeListener(listener: AppStateListener) = removeAppStateListener(listener)

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) = ThreadUtils.runOnMainThread(block)

    /** Runs the block on the main thread with the current activity, once one is resumed. */
    @JvmStatic
    fun runOnActivity(block: (Activity) -> Unit) = waitResumed(block)

    /** Runs the block now if an activity is resumed, else when the next one resumes. */
    @JvmStatic
    fun waitResumed(block: (Activity) -> Unit) {
        ThreadUtils.runOnMainThread {
            val activity = resumed?.get()
            if (activity != null && !activity.isFinishing) block(activity) else resumedActions.add(block)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(stack) { stack.push(WeakReference(activity)) }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            frontCount++
            listeners.forEach { it.onFront(activity) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
        val pending = resumedActions.toList()
        resumedActions.clear()
        pending.forEach { it(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount = (startedCount - 1).coerceAtLeast(0)
        if (startedCount == 0) listeners.forEach { it.onBack(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(stack) { stack.removeAll { it.get() == null || it.get() === activity } }
    }
}
