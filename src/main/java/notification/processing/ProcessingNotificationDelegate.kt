/*
 * Shows a floating in-progress notification at the top of the screen while a creation job runs,
 * and hides it when processing ends, after a timeout, on an upward swipe, or on a tap that opens
 * the create-result feed. show() records the message and icon, sets the showing flag, registers
 * Activity lifecycle callbacks, the EventBus subscription and the cover observer, then posts
 * showOnCurrentActivity one second later. showOnActivity inflates the binding and hands the view
 * to FloatViewManager under FLOAT_TAG. Each resumed, non-translucent Activity gets the float again
 * with a fresh timeout. Progress events update the subtitle, and dismiss2 is the single teardown
 * path that every dismissal reaches.
 */
package notification.processing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.Observer

import app.creator.databinding.ProcessingNotificationFloatBinding

import com.pelneren.moss.business.creator.impl.R as CreatorResources
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.common.bean.video.getProgressPercent
import com.pelneren.moss.common.bean.video.getStatusValue
import com.pelneren.moss.common.resource.R as ResourceIds
import com.pelneren.moss.common.util.isActivityActive

import creatorpanel.CreatorPanel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.common3.ActivityTracker
import app.common3.ThreadUtils
import app.common3.dpToPxInt
import renrotec.FloatViewManager

import feed2.FeedApi
import feed2.FolderType

import status.FeedStatus

import app.callbacks.FloatViewCallbacks

import app.log2.Logger

import annotations.ClaymoreServiceLoader

import app.status.CreateType

import app.processing.ProcessingEvent

import org.greenrobot.eventbus.ThreadMode

/**
 * 生成中通知浮层管理器
 *
 * 浮层不在 Activity 跳转时隐藏，而是使用 ActivityLifecycleCallbacks 将浮层迁移到新 Activity。
 * 通过 EventBus 订阅 [ProcessingEvent] 获取生成进度，生成结束后隐藏浮层。
 */
internal class ProcessingNotificationDelegate {

    /**
     * The pixel thresholds below are computed once, when the companion is first used, from dp
     * values.
     */
    companion object {
        private const val TAG = "ProcessingNotification"
        /**
         * FloatViewManager identifies the float by this tag: containsTag prevents a second copy
         * and dismissTag removes it.
         */
        private const val FLOAT_TAG = "ProcessingNotificationFloat"

        /** 两条通知间最短间隔 */
        private const val SHOW_INTERVAL_MS = 3000L

        /** 浮层自动隐藏延时 */
        private const val AUTO_DISMISS_MS = 5000L

        /** 滑动关闭距离阈值，超过则关闭通知 */
        private val dismissDistance = dpToPxInt(80f).toFloat()

        /** 滑动手势启动阈值，区分滑动和点击 */
        private val swipeSlop = dpToPxInt(8f).toFloat()
    }

    /**
     * The main-looper handler carries the auto-dismiss runnable, so
     * removeCallbacks(dismissRunnable) can cancel a pending timeout before a new one is posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** 上次显示浮层的时间戳，用于控制最短显示间隔 */
    private var lastShowTime = 0L

    /**
     * The binding is set by showOnActivity and cleared by dismiss2. Writers use safe calls, so
     * updates that arrive while no float exists are dropped.
     */
    private var binding: ProcessingNotificationFloatBinding? = null
    /**
     * The observer instance is kept so unregisterEvents can remove exactly the one that was passed
     * to observeForever.
     */
    private var textObserver: Observer<String?>? = null

    /**
     * Once the float becomes visible this is set to "", which lets a later cover value fill the
     * title through setTextIfEmpty.
     */
    var message: String? = null
    private var iconRes: Int = 0

    /** 是否正在显示中 */
    private var showing = false
    /**
     * hostActivity serves two purposes: it skips re-showing on the Activity that already holds the
     * float, and it provides the Application used to unregister the callbacks.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private var hostActivity: Activity? = null
    /**
     * Using one runnable instance means removeCallbacks followed by postDelayed restarts the
     * timeout instead of stacking several.
     */
    private val dismissRunnable = Runnable { dismissFromRunnable() }

    /** 触摸按下时的原始 Y 坐标，用于计算滑动位移 */
    private var touchStartY: Float = 0f
    /** 当前是否正在滑动，用于区分滑动和点击 */
    private var dragging = false
    /** 本次触摸是否已判定为滑动 */
    private var swipeTriggered = false
    private var progressText: String = ""

    /** 创作面板标题变化时，仅当当前浮层标题为空时才更新通知标题。 */
    private fun setTextIfEmpty(title: String?) {
        if (title.isNullOrEmpty()) return
        // The value is applied only while no title is set. For example, show(message = null)
        // followed by a cover value "x" sets the title to "x". showProgress is forced to true
        // because it was bound false when the float was inflated without a message.
        if (message.isNullOrEmpty()) {
            message = title
            binding?.let { b ->
                b.title = title
                b.showProgress = true
                b.executePendingBindings()
            }
        }
    }

    // The panel's "title" is the cover of the creation in progress (the float binds it as an image).
    private fun subscribeToObserver(observer: Observer<String?>) {
        // This runs through handler.post from registerForEvents, so observeForever is always
        // called on the main thread.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
            .getPanelState().getCoverUrl().observeForever(observer)
    }

    /** 注册 EventBus 与创作面板标题变化的监听。 */
    fun registerForEvents() {
        // EventBus throws when the same subscriber registers twice, so the registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val observer = Observer<String?> { s -> setTextIfEmpty(s) }
        textObserver = observer
        handler.post { subscribeToObserver(observer) }
    }

    /**
     * 注册 Activity 生命周期回调，用于在 Activity 可见时展示浮层。
     */
    fun registerLifecycleCallbacks(app: Application) {
        // Any previous callbacks are removed first, so repeated shows do not stack duplicate
        // listeners.
        unregisterLifecycleCallbacks()
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // The callback skips three cases: the float is not active, this Activity already
                // hosts it, or the Activity is translucent and the screen beneath it stays
                // visible.
                if (!showing || activity == hostActivity || isTranslucent(activity)) {
                    return
                }
                // The work is posted so the float is added after the resume completes. Each
                // Activity switch also restarts the five-second timeout.
                handler.post {
                    showOnActivity(activity)
                    scheduleAutoDismiss()
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        app.registerActivityLifecycleCallbacks(callbacks)
        lifecycleCallbacks = callbacks
    }

    /** 重新开始自动隐藏计时。*/
    fun scheduleAutoDismiss() {
        // Example: the float appears and the timer starts. If an Activity switch happens 4 s
        // later, the dismissal moves to 9 s after the float appeared.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, AUTO_DISMISS_MS)
    }

    /**
     * 显示生成中通知浮层。
     *
     * 距上次显示不足 [SHOW_INTERVAL_MS] 或正在显示时直接返回。
     * @param activity 当前 Activity
     * @param message 通知标题
     * @param type 创作类型
     * @param generateMode 生成模式，为 1 时使用生成中心图标
     * @param voiceSubType 为 2 时使用语音图标
     */
    fun show(activity: Activity, message: String?, type: String? = null, generateMode: Int = 0, voiceSubType: Int?) {
        val now = System.currentTimeMillis()
        // lastShowTime changes only when a show is accepted. For example, with lastShowTime at
        // 10000 and now at 12500, the gap of 2500 is below 3000 and the call is ignored.
        if (now - lastShowTime < SHOW_INTERVAL_MS) return
        if (showing) {
            return
        }
        this.message = message
        progressText = ""
        // The checks run in order. A2I or generateMode 1 takes precedence, so type A2I combined
        // with voiceSubType 2 still gets the processing-center icon.
        iconRes = when {
            type == CreateType.A2I.value || generateMode == 1 -> CreatorResources.drawable.creator_ic_processing_center
            voiceSubType == 2 -> CreatorResources.drawable.asset_voice_ic
            else -> ResourceIds.drawable.generating_card_ic
        }
        // showing is set before anything is registered, because the lifecycle callback, the event
        // handler and the delayed show all check it first.
        showing = true
        registerLifecycleCallbacks(activity.application)
        registerForEvents()
        lastShowTime = now
        // 延迟 1 秒后在当前页面展示
        ThreadUtils.getMainHandler().postDelayed({ showOnCurrentActivity() }, 1000)
    }

    /** 判断 Activity 是否为透明主题。 */
    private fun isTranslucent(activity: Activity): Boolean {
        // The windowIsTranslucent attribute is read from the Activity's theme. The TypedArray must
        // be recycled after the read.
        val ta = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        val v = ta.getBoolean(0, false)
        ta.recycle()
        return v
    }

    /** 在指定 Activity 上构建并显示浮层（由 [show] 和 `ActivityLifecycleCallbacks` 调用）。 */
    private fun showOnActivity(activity: Activity) {
        if (!showing) return
        if (activity.isFinishing || activity.isDestroyed) return
        Logger.log(TAG) { "showOnActivity: isShow=${FloatViewManager.containsTag(FLOAT_TAG)}, host=$hostActivity, activity=$activity" }
        // An existing float under FLOAT_TAG stops a second one from being built.
        if (FloatViewManager.containsTag(FLOAT_TAG)) return

        hostActivity = activity
        val hasMessage = !message.isNullOrEmpty()
        val binding = ProcessingNotificationFloatBinding.inflate(LayoutInflater.from(activity))
        binding.title = message
        // The progress area is shown only when a title exists. setTextIfEmpty turns it on later if
        // a cover value arrives.
        binding.showProgress = hasMessage
        binding.progress = iconRes
        binding.executePendingBindings()
        this@ProcessingNotificationDelegate.binding = binding

        // 设置宽度为屏幕宽度减去两侧各 12dp 的间距
        val minMargin = dpToPxInt(12f)
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // The width is the screen minus 12dp on each side. For example, if 12dp is 36px, a 1080px
        // screen gives 1008px.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            screenWidth - minMargin * 2,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // 初始不可见，浮层创建完成并扩展窗口后设置 alpha=1
        binding.root.alpha = 0f

        // The same top margin becomes the parent's top padding in expandWindowForSwipe.
        val topMargin = dpToPxInt(16f)
        // build the float view
        FloatViewManager
            .builder(activity)
            .setView(binding.root)
            .setGravity(Gravity.TOP or Gravity.CENTER)
            .setMargin(top = topMargin)
            .setTag(FLOAT_TAG)
            .setCallbacks(object : FloatViewCallbacks {
                override fun onShow(view: View) {
                }
                override fun onHide(view: View) {
                }
                override fun onCreateResult(
                    isCreated: Boolean,
                    tag: String?,
                    view: View?
                ) {
                    Logger.log(TAG) { "createdResult isCreated=$isCreated, view=$view, view.alpha=${view?.alpha}" }
                    if (isCreated && view != null) {
                        this@ProcessingNotificationDelegate.showing = true
                        // post 到下一帧再扩展窗口区域
                        view.post {
                            Logger.log(TAG) {
                                "post: before expand, view.alpha=${view.alpha}, parent.height=${(view.parent as? ViewGroup)?.height}"
                            }
                            // 扩展窗口后恢复透明度
                            expandWindowForSwipe(view, topMargin)
                            view.alpha = 1f
                            // Clearing the message here lets a later cover value replace the
                            // title.
                            this@ProcessingNotificationDelegate.message = ""
                            Logger.log(TAG) { "post: after expand, alpha set to 1" }
                            startLoadingAnimation(binding)
                        }
                    }
                }
                override fun onTouchDown(view: View, event: MotionEvent) {
                    // handleSwipeTouch switches on event.action, so all swipe and tap handling
                    // depends on the events delivered through this callback.
                    handleSwipeTouch(view, event)
                }
                override fun dismiss() {}
                override fun onTouchUp(view: View, event: MotionEvent) {}
                override fun onDragEnd(view: View) {
                    Logger.log(TAG) { "onShow: view.alpha=${view.alpha}" }
                }
            })
            .show()
    }

    /** 在加载图标上启动旋转动画 */
    private fun startLoadingAnimation(binding: ProcessingNotificationFloatBinding) {
        val anim: Animation = AnimationUtils.loadAnimation(
            binding.getRoot().getContext(),
            CreatorResources.anim.creator_rotate_loading
        )
        // The rotating animation runs on closeIcon.
        binding.closeIcon.startAnimation(anim)
    }

    /** 取消 EventBus 和创作面板标题变化的监听。 */
    fun unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val observer = textObserver
        if (observer != null) {
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).getPanelState().getCoverUrl()
                .removeObserver(observer)
        }
        // The field is cleared even when no observer was set, so a second call does nothing
        // further.
        textObserver = null
    }

    /** 移除 Activity 生命周期回调监听。 */
    fun unregisterLifecycleCallbacks() {
        lifecycleCallbacks?.let { callbacks ->
            hostActivity?.application?.unregisterActivityLifecycleCallbacks(callbacks)
        }
        lifecycleCallbacks = null
    }

    /**
     * MAIN thread mode keeps binding writes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProcessingEvent(event: ProcessingEvent) {
        if (!showing) return
        val bean = event.processingBean ?: return
        // The first feed across all batches whose status is in progress is used. For example, a
        // value of 42 becomes "42%", and 0 or below clears the subtitle.
        val feed = bean.batchFeeds.flatMap { it.feeds }
            .firstOrNull { FeedStatus.inProgressStatuses().contains(it.getStatusValue()) }
        if (feed != null) {
            val percent = feed.getProgressPercent()
            progressText = if (percent > 0) "$percent%" else ""
            binding?.run {
                subtitle = progressText
                executePendingBindings()
            }
        }
        // Processing ending dismisses the float even if no in-progress feed was found.
        if (!bean.processing) {
            dismiss2()
        }
    }

    /** 隐藏通知浮层 */
    fun dismiss2() {
        // The pending timeout is cancelled first, and showing is cleared before anything else is
        // torn down, so queued posts and lifecycle callbacks that run afterwards return early.
        handler.removeCallbacks(dismissRunnable)
        showing = false
        unregisterEvents()
        unregisterLifecycleCallbacks()
        binding = null
        hostActivity = null
        FloatViewManager.dismissTag(FLOAT_TAG)
    }

    /**
     * Both branches end in dismiss2, so the timeout always tears the float down.
     */
    private fun dismissFromRunnable() {
        if (binding?.root == null) {
            dismiss2()
            return
        }
        dismiss2()
    }

    /** 检测前台 Activity 并展示浮层。 */
    private fun showOnCurrentActivity() {
        val currentActivity = ActivityTracker.currentActivity()
            ?: return
        // The float is shown only on a foreground Activity that passes isActivityActive and only
        // while the notification is still active.
        if (!currentActivity.isActivityActive()) {
            return
        }
        if (!showing) {
            return
        }
        showOnActivity(currentActivity)
        scheduleAutoDismiss()
    }

    /**
     * 扩展 Popup 窗口的 WindowManager.LayoutParams 使 topMargin 区域也位于窗口内，
     * 从而使滑动动画可以在窗口边界内完整播放。
     */
    private fun expandWindowForSwipe(view: View, topMargin: Int) {
        val parent = view.parent as? ViewGroup
            ?: return
        val wlp = parent.layoutParams as? WindowManager.LayoutParams
            ?: return
        // The window grows upward by its own laid-out height. For example, with a height of 200
        // and wlp.y of 48, y becomes max(48 - 200, 0) = 0 and the height becomes 400, padded by
        // topMargin at the top.
        val extraTop = parent.height
        Logger.log(TAG) {
            "expandWindowForSwipe: extraTop=$extraTop, wlp.y=${wlp.y}, wlp.height=${wlp.height}, wlp.flags=${wlp.flags}"
        }
        if (extraTop <= 0) return
        // 解除裁剪和 padding，让滑出屏幕边缘的部分不被截断
        parent.clipChildren = false
        parent.clipToPadding = false
        parent.setPadding(0, topMargin, 0, 0)
        wlp.y = (wlp.y - extraTop).coerceAtLeast(0)
        wlp.height = parent.height + extraTop
        Logger.log(TAG) { "expandWindowForSwipe: adjusted wlp.y=${wlp.y}, wlp.height=${wlp.height}" }
        // updateViewLayout is called only while the parent is attached to a window.
        if (parent.isAttachedToWindow) {
            (view.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                ?.updateViewLayout(parent, wlp)
        }
    }

    /** 根据 action 类型分发处理触摸事件 */
    private fun handleSwipeTouch(view: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is measured in screen coordinates, so moving the view with translationY
                // does not distort dy.
                touchStartY = event.rawY
                dragging = false
                swipeTriggered = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - touchStartY
                // touch slop 过滤之内，不触发滑动
                if (dy < -swipeSlop) {
                    dragging = true
                    swipeTriggered = true
                }
                // 触发滑动后才线性移动
                if (dragging) {
                    // The translation is clamped at 0, so the card follows the finger upward but
                    // never moves below its resting position.
                    view.translationY = dy.coerceAtMost(0f)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (swipeTriggered) {
                    val ty = view.translationY
                    // A drag past dismissDistance (80dp) slides the card off by its own height and
                    // then dismisses it. A shorter drag springs the card back to 0.
                    if (ty < -dismissDistance) {
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, ty, -view.height.toFloat()).apply {
                            duration = 200
                            interpolator = DecelerateInterpolator()
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    dismiss2()
                                }
                            })
                            start()
                        }
                    } else {
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, ty, 0f).apply {
                            duration = 200
                            interpolator = DecelerateInterpolator()
                            start()
                        }
                    }
                } else {
                    // 未触发滑动，视为点击，直接导航（无动画）
                    val ctx = view.context
                    // The root was inflated with the host Activity's LayoutInflater, and its
                    // context is used for navigation.
                    navigateToCreateResult(ctx as Activity)
                    dismiss2()
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag springs the card back. A cancelled touch that never became a
                // drag needs no animation.
                if (dragging) {
                    // 滑动被中断，弹回原来的位置
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, 0f).apply {
                        duration = 200
                        interpolator = DecelerateInterpolator()
                        start()
                    }
                }
                dragging = false
            }
        }
    }

    /** 跳转到创作结果列表页面 */
    private fun navigateToCreateResult(activity: Activity) {
        // The create-result folder feed opens through the first FeedApi found by
        // ClaymoreServiceLoader.
        ClaymoreServiceLoader.loadFirst(FeedApi::class.java).openAssetFeed(
            activity,
            AssetFeedParams(feedType = FolderType.CreateResult.value),
        )
    }

}
