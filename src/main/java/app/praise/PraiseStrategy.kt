/*
 * Decides when to ask the user to rate the app, keeping all state in a multi-process MMKV store.
 * recordAction counts user actions and, once a threshold is met, markPending only writes a pending
 * trigger type and its time, with no dialog shown. Later, onTriggerNode checks the suppress rules
 * (new device within 3 days, feedback within 7 days) and the cooldown, then calls
 * showPraiseDialog. That call also checks the session flag, frequency limits and marker age before
 * it clears the marker, resets counters, records the show time and hands off to the first
 * PraisePrompter. tryShowPraiseDialog2 is a separate legacy path with its own checks, and init
 * wires in the session manager and EventBus.
 */
package app.praise

import analytics.Event
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import app.common3.isRouteActivity
import app.common3.orDef
import app.feedback.GenerationFailedEvent
import app.feedback.ReportType
import app.log2.Logger
import com.tencent.mmkv.MMKV
import sydetor.KvDelegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.SettingRepository
import java.text.SimpleDateFormat
import java.util.Locale

object PraiseStrategy {

    private const val TAG = "PraiseStrategy"
    private const val NAME = "PraiseStrategy"

    private const val DOWNLOAD_ART_COUNT_KEY = "download_art_count"
    // 各计数器 key
    private const val LIKE_COUNT_KEY = "like_count"
    private const val SHARE_COUNT_KEY = "share_count"
    private const val POST_COUNT_KEY = "post_count"
    // 首次购买时间 key
    private const val FIRST_PURCHASE_TIME_KEY = "first_purchase_time"
    // 待触发状态
    private const val PENDING_TRIGGER_TYPE_KEY = "praise_pending_trigger_type"
    private const val PENDING_MARK_TIME_KEY = "praise_pending_mark_time"
    private const val BLOCKED_FEEDBACK_TIME_KEY = "praise_blocked_feedback_time" // 反馈后屏蔽时间
    private const val COOLDOWN_UNTIL_KEY = "praise_cooldown_until" // 通用冷却解除时间戳
    private const val DIALOG_SHOW_TIME_KEY = "praise_dialog_show_time" // 弹窗展示时间集合（最多3个）

    /**
     * A single named store opened in multi-process mode, so counters, marker and timestamps are
     * shared by every process that opens the same ID.
     */
    private val mmkv = MMKV.mmkvWithID(
        NAME, MMKV.MULTI_PROCESS_MODE
    )
    /**
     * Each delegated property below reads and writes the store under its key, so values persist
     * across launches; the counters default to 0.
     */
    private var downloadArtCount by KvDelegates.instance.primitiveDelegate(mmkv, DOWNLOAD_ART_COUNT_KEY, Int::class.java, 0)
    private var likeCount by KvDelegates.instance.primitiveDelegate(mmkv, LIKE_COUNT_KEY, Int::class.java, 0)
    private var shareCount by KvDelegates.instance.primitiveDelegate(mmkv, SHARE_COUNT_KEY, Int::class.java, 0)
    private var postCount by KvDelegates.instance.primitiveDelegate(mmkv, POST_COUNT_KEY, Int::class.java, 0)

    // 首次购买活动时间戳（毫秒，0=未购买）
    private var firstPurchaseTime by KvDelegates.instance.primitiveDelegate(mmkv, FIRST_PURCHASE_TIME_KEY, Long::class.java, 0L)

    // 弹窗展示时间戳集合（字符串形式，最多保留3个）
    private var praiseDialogShowTime by KvDelegates.instance.stringSetDelegate(mmkv, DIALOG_SHOW_TIME_KEY)

    // 待触发状态：标记=待触发，清除=结束
    var pendingTriggerType by KvDelegates.instance.primitiveDelegate(mmkv, PENDING_TRIGGER_TYPE_KEY, String::class.java, "")
        private set
    /**
     * Set when a marker is written and read by expireStalePending to drop markers older than 7
     * days; 0 means no marker.
     */
    private var pendingMarkTime by KvDelegates.instance.primitiveDelegate(mmkv, PENDING_MARK_TIME_KEY, Long::class.java, 0L)
    // 反馈后7天屏蔽时间戳（>0 说明用户提交过反馈，7天屏蔽）
    private var blockedFeedbackTime by KvDelegates.instance.primitiveDelegate(mmkv, BLOCKED_FEEDBACK_TIME_KEY, Long::class.java, 0L)
    // 通用冷却解除时间戳（当前时间早于该值时不允许打标）
    private var praiseCooldownUntil by KvDelegates.instance.primitiveDelegate(mmkv, COOLDOWN_UNTIL_KEY, Long::class.java, 0L)

    // 各阈值上限
    private const val MAX_SAVE_COUNT = 5       // 下载IMG或创建创作
    private const val MAX_LIKE_COUNT = 10      // 点赞次数
    /**
     * With a limit of 1, a single share is enough to satisfy the share condition in recordAction.
     */
    private const val MAX_SHARE_COUNT = 1      // 分享次数
    private const val MAX_POST_COUNT = 2       // 发布次数

    /** 是否满足展示条件：任一计数达标或首次购买已满24h */
    private fun shouldShowPraise(): Boolean {
        return downloadArtCount >= MAX_SAVE_COUNT ||
                likeCount >= MAX_LIKE_COUNT ||
                postCount >= MAX_POST_COUNT ||
                (firstPurchaseTime > 0 && System.currentTimeMillis() - firstPurchaseTime >= 24 * 60 * 60 * 1000L)
    }

    /** 弹窗展示后重置所有计数（每次达标都重新计数） */
    private fun resetCounters() {
        Logger.log(NAME) {
            "【清零】计数归零: 保存=${downloadArtCount}→0, 点赞=${likeCount}→0, 分享=${shareCount}→0, 发布=${postCount}→0"
        }
        downloadArtCount = 0
        likeCount = 0
        shareCount = 0
        postCount = 0
    }

    /**
     * 记录弹窗展示时间（滚动保留最近3个）
     */
    private fun recordShowTime(nowTime: Long) {
        // Works on a copy; for example, with three stored times, adding a fourth gives size 4, so
        // the first element in the copy's iteration order is removed.
        val times = praiseDialogShowTime.toMutableSet()
        times.add("$nowTime")
        if (times.size > 3) {
            times.remove(times.first())
        }
        // 过滤空值
        times.removeIf { it.isEmpty() }
        praiseDialogShowTime = times
    }

    /**
     * 检查弹窗是否达到频控上限：
     * 1. 距离最近一次展示 ≤ 30天 → 限制
     * 2. 展示次数 ≥ 3 且 距离最早一次展示 ≤ 365天 → 限制
     * @return true=被频控拦截不可展示, false=可展示
     */
    private fun isFrequencyLimited(): Boolean {
        // Rule 1 blocks for 30 days after the latest show. Rule 2 blocks when three shows fall
        // within 365 days of the earliest one. For example, shows on days 0, 40 and 80 checked on
        // day 115: the latest is 35 days ago, so rule 1 passes, but the earliest is 115 ≤ 365 days
        // ago, so the call returns true.
        if (praiseDialogShowTime.isEmpty()) return false
        val now = System.currentTimeMillis()
        // Entries that are not numbers or are ≤ 0 are dropped before min and max, so one bad entry
        // cannot decide the result.
        val timestamps = praiseDialogShowTime.mapNotNull { it.toLongOrNull() }.filter { it > 0L }
        if (timestamps.isEmpty()) return false
        val latest = timestamps.max()

        // 规则1: 距离最近一次展示时间 ≤ 30天 → 限制
        if (now - latest <= 30L * 24 * 60 * 60 * 1000L) return true

        // 规则2: 展示次数 ≥ 3 且 距离最早一次展示 ≤ 365天 → 限制
        if (timestamps.size >= 3 && (now - timestamps.min()) <= 365L * 24 * 60 * 60 * 1000L) return true

        return false
    }

    // ──────────────── 标记条件 ────────────────

    /** 统一记录用户行为（含购买），超阈值时标记待触发 */
    fun recordAction(action: ReportType) {
        when (action) {
            ReportType.Download, ReportType.Create -> downloadArtCount++
            ReportType.Like -> likeCount++
            ReportType.Share -> shareCount++
            ReportType.Post -> postCount++
            ReportType.Purchase -> {
                // The purchase time is kept only from the first purchase; later purchases do not
                // move it.
                if (firstPurchaseTime == 0L) firstPurchaseTime = System.currentTimeMillis()
            }
        }
        Logger.log(NAME) {
            "【计数】行为=$action, 保存=$downloadArtCount/$MAX_SAVE_COUNT, 点赞=$likeCount/$MAX_LIKE_COUNT, 分享=$shareCount/$MAX_SHARE_COUNT, 发布=$postCount/$MAX_POST_COUNT"
        }

        // 检查哪个条件达标了
        val triggerType = when {
            downloadArtCount >= MAX_SAVE_COUNT -> "save_count"
            likeCount >= MAX_LIKE_COUNT -> "like_count"
            shareCount >= MAX_SHARE_COUNT -> "share_count"
            postCount >= MAX_POST_COUNT -> "publish_count"
            // The purchase branch runs only on a Purchase action at least 24h after the first
            // purchase. On the very first purchase the time difference is about 0, so no marker is
            // written.
            action == ReportType.Purchase && (System.currentTimeMillis() - firstPurchaseTime) >= 24 * 60 * 60 * 1000L -> "purchase"
            else -> null
        }
        if (triggerType != null) {
            // markPending decides whether the marker is really written: it skips if a marker
            // exists or the cooldown is active.
            markPending(triggerType, actionToSourceName(action))
        }
    }

    /**
     * 将 ReportType 转换为打标节点名称
     */
    private fun actionToSourceName(action: ReportType): String = when (action) {
        ReportType.Download, ReportType.Create -> "save_download"
        ReportType.Like -> "like"
        ReportType.Share -> "share_done"
        ReportType.Post -> "post"

        ReportType.Purchase -> "auto_purchase"

    }

    /** 自动购买检测：首次购买已满24h且未打标 → 补打待触发标记 */
    fun autoPurchaseMark() {
        // Performs the same 24h purchase check as recordAction, but without needing a new Purchase
        // action, so a purchase older than 24h can still produce a marker at a trigger node.
        if (pendingTriggerType.isNotEmpty()) return // 已有待触发，不需要
        if (firstPurchaseTime <= 0) return // 未购买
        if (System.currentTimeMillis() - firstPurchaseTime < 24 * 60 * 60 * 1000L) return // 未满24h
        Logger.log(NAME) { "【购买】首次购买已满24h，补打待触发标记" }
        markPending("purchase", "auto_purchase")
    }

    /**
     * 打下"待触发"标记：写入状态，不弹窗。
     * 冷却期内不会打标。
     */
    internal fun markPending(triggerType: String, markNode: String = "") {
        // 如果已有待触发标记，不重复打标
        if (pendingTriggerType.isNotEmpty()) {
            // The first marker wins; a newer trigger type is dropped rather than replacing it.
            Logger.log(NAME) { "【打标】已有待触发=${pendingTriggerType}，跳过新标记=$triggerType" }
            return
        }
        // 冷却期内不打标
        if (System.currentTimeMillis() < praiseCooldownUntil) {
            Logger.log(NAME) { "【打标】冷却期内，跳过标记=$triggerType" }
            return
        }
        pendingTriggerType = triggerType
        pendingMarkTime = System.currentTimeMillis()
        val ctx = mutableMapOf<String, Any>("trigger_type" to triggerType)
        if (markNode.isNotEmpty()) ctx["mark_node"] = markNode
        // The event is sent only when a marker is actually written, never on the skip paths above.
        Event("galdelin_review_pending_mark", ctx).trackWithoutContext()
        Logger.log(NAME) { "【打标】✅ 标记待触发: $triggerType (markNode=$markNode)" }
    }

    /**
     * 触发节点统一入口 —— 所有需要触发评分弹窗的节点都调这个
     * @param node 触发节点类型
     */
    fun onTriggerNode(node: String) {
        // 1) 前置条件二次校验：new_device_3d / feedback_7d
        val suppressReason = getSuppressReason()
        if (suppressReason != null) {
            Logger.log(NAME) { "【节点】${node} → 命中不触发条件(${suppressReason})，清零计数" }
            clearPendingAndReset(suppressReason)
            return
        }

        // 2) 自动补打购买标记
        autoPurchaseMark()

        // 3) 检查是否存在有效待触发标记
        if (pendingTriggerType.isNotEmpty()) {
            // markPending already refuses to write during cooldown, but a marker written before a
            // later cooldown began can still exist, so the cooldown is checked again here.
            val inCooldown = System.currentTimeMillis() < praiseCooldownUntil
            if (inCooldown) {
                Event("galdelin_review_blocked", mutableMapOf("node_type" to node, "trigger_type" to pendingTriggerType, "reason" to "cooldown", "stage" to "trigger_node")).trackWithoutContext()
                Logger.log(NAME) { "【节点】${node} → 冷却期内，跳过" }
                return
            }
            Event("galdelin_review_trigger_node", mutableMapOf("node_type" to node, "trigger_type" to pendingTriggerType, "has_pending" to true)).trackWithoutContext()
            Logger.log(NAME) { "【节点】${node} → 触发弹窗流程，triggerType=$pendingTriggerType" }
            // showPraiseDialog makes its own checks, so reaching this call does not guarantee a
            // dialog.
            showPraiseDialog(nodeType = node)
        } else {
            Event("galdelin_review_blocked", mutableMapOf("node_type" to node, "trigger_type" to "", "reason" to "no_pending", "stage" to "trigger_node")).trackWithoutContext()
            Logger.log(NAME) { "【节点】${node} → 无待触发标记，跳过" }
        }
    }

    /**
     * 展示评分弹窗：校验 session、不触发条件和频控后展示，并清除待触发、重置计数。
     * @param triggerType 触发类型，为 null 时取当前待触发标记
     * @param force 为 true 时跳过所有校验
     * @param nodeType 触发节点类型
     */
    fun showPraiseDialog(triggerType: String? = null, force: Boolean = false, nodeType: String = "") {
        // An explicit triggerType overrides the stored marker; with force, an empty value falls
        // back to "default" later.
        val finalTrigger = triggerType ?: pendingTriggerType

        // 非强制时必须有待触发标记
        if (finalTrigger.isEmpty() && !force) {
            Logger.log(NAME) { "【弹窗】无待触发标记，跳过" }
            return
        }

        // 非强制时每个 session 只展示一次
        if (PraiseSessionManager.isPraised() && !force) {
            Event("galdelin_review_blocked", mutableMapOf("trigger_type" to finalTrigger.ifEmpty{"default"}, "reason" to "popup_in_session", "stage" to "pre_show")).trackWithoutContext()
            Logger.log(NAME) { "【弹窗】本次session已展示过，跳过" }
            return
        }

        // 非强制时校验不触发条件与频控
        if (!force) {
            val reason = getSuppressReason()
            if (reason != null) {
                Event("galdelin_review_blocked", mutableMapOf("trigger_type" to finalTrigger.ifEmpty{"default"}, "reason" to reason, "stage" to "pre_show")).trackWithoutContext()
                clearPendingAndReset(reason)
                Logger.log(NAME) { "【弹窗】被不触发条件拦截: $reason，清除待触发+清零计数" }
                return
            }
            // 频控上限检查
            if (isFrequencyLimited()) {
                Event("galdelin_review_blocked", mutableMapOf("trigger_type" to finalTrigger.ifEmpty{"default"}, "reason" to "frequency_control", "stage" to "pre_show")).trackWithoutContext()
                Logger.log(NAME) { "【弹窗】被频控拦截（30天间隔或365天≥3次）" }
                return
            }
            // 清理过期待触发（7天未使用则清除）
            expireStalePending()
            // When the caller passed a triggerType, an expired stored marker does not stop the
            // show.
            if (triggerType == null && pendingTriggerType.isEmpty()) {
                Logger.log(NAME) { "【弹窗】待触发已过期，跳过" }
                return
            }
        }

        val activity = ActivityTracker.currentActivity()
        if (activity == null) {
            Logger.log(NAME) { "【弹窗】当前无Activity，跳过" }
            return
        }
        // 标记本次 session 已展示（清除待触发、重置计数）
        PraiseSessionManager.markPraised()
        clearPendingWithReason("shown")
        resetCounters()
        recordShowTime(System.currentTimeMillis())

        val normalizedTrigger = finalTrigger.ifEmpty { "default" }
        if ((activity as? FragmentActivity)?.supportFragmentManager == null) {
            Logger.log(NAME) { "【弹窗】当前Activity不是FragmentActivity，跳过" }
            return
        }
        Logger.log(NAME) { "【弹窗】✅ 所有检查通过，展示评分弹窗，triggerType=$normalizedTrigger, nodeType=$nodeType" }
        // Uses the first PraisePrompter found by the service loader; the activity is known to be a
        // FragmentActivity at this point.
        ClaymoreServiceLoader.loadFirst(PraisePrompter::class.java).showRatingDialog(activity, normalizedTrigger, nodeType)
    }

    /**
     * 不触发条件检查（新设备3天、反馈7天），返回拦截原因，null=可触发。
     */
    private fun getSuppressReason(): String? {
        val now = System.currentTimeMillis()

        // 新设备3天内不触发
        if (SettingRepository.deviceRegisterTime > 0L) {
            if (now - SettingRepository.deviceRegisterTime < 3 * 24 * 3600 * 1000L) {
                return "new_device_3d"
            }
        }

        // 提交意见反馈后7天不触发
        if (now - blockedFeedbackTime < 7 * 24 * 60 * 60 * 1000L) {
            Logger.log(NAME) {
                "【不触发】7天内有反馈，标记时间=${formatTime(blockedFeedbackTime)}，解除时间=${formatTime(blockedFeedbackTime + 7 * 24 * 60 * 60 * 1000L)}"
            }
            return "feedback_7d"
        }

        return null
    }

    /** 格式化时间戳，<=0 时返回"无" */
    private fun formatTime(time: Long): String {
        if (time <= 0L) return "无"
        // Only used for log text; the format is month-day and time in the device locale.
        return SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(time)
    }

    /**
     * 展示评分弹窗（旧入口）：force 时直接展示，否则满足计数条件且最近未展示过时延迟展示
     * @deprecated 使用 PraiseStrategy 内部方法或 SettingApi.markPraiseTriggerNode 替代
     */
    @Deprecated("Use tryShowPraiseDialog(triggerType, force) via PraiseStrategy or SettingApi.markPraiseTriggerNode",
        ReplaceWith("tryShowPraiseDialog(triggerType = PraiseTriggerType.DEFAULT, force = force)"))
    /**
     * With force, it shows at once through the legacy dialog and skips all checks. Otherwise it
     * checks the new-device window and the legacy count and recency rules, then waits 500 ms on
     * the main thread before showDialogWhenReady.
     */
    fun tryShowPraiseDialog2(force: Boolean = false) {
        if (force) {
            val activity = ActivityTracker.currentActivity() ?: return
            showDialog(activity)
        } else {
            if (isInNewDeviceWindow()) return
            if (shouldShowPraise() && !hasRecentDialogShow()) {
                ThreadUtils.mainHandler.postDelayed({ showDialogWhenReady() }, 500L)
            }
        }
    }

    /** 按字段名清除屏蔽状态，目前仅支持 feedback_7d */
    fun clearBlockedField(fieldName: String): Boolean {
        // Only "feedback_7d" is recognised; the return value tells the caller whether anything was
        // cleared.
        if (fieldName == "feedback_7d") {
            blockedFeedbackTime = 0L
            return true
        }
        return false
    }

    /**
     * 通用清除待触发（带原因）
     */
    fun clearPendingWithReason(reason: String) {
        // Returns early with no marker, so no clear event is sent for a no-op.
        if (pendingTriggerType.isEmpty()) return
        val oldTrigger = pendingTriggerType
        clearPending()
        Event("galdelin_review_pending_clear", mutableMapOf("reason" to reason)).trackWithoutContext()
        Logger.log(NAME) { "【清除】清除待触发: $oldTrigger，原因=$reason" }
    }

    /** 清理过期待触发（7天未使用则清除） */
    private fun expireStalePending() {
        if (pendingTriggerType.isEmpty()) return
        val staleMs = 7 * 24 * 60 * 60 * 1000L
        // For example, a marker written 8 days ago is older than 7 days and gets cleared with
        // reason "expired".
        if (System.currentTimeMillis() - pendingMarkTime > staleMs) {
            clearPendingWithReason("expired")
            Logger.log(NAME) { "【过期】待触发已超7天，清除" }
        }
    }

    /**
     * 清除待触发标记
     */
    private fun clearPending() {
        pendingTriggerType = ""
        pendingMarkTime = 0L
    }

    /** 清除待触发并清零计数 */
    private fun clearPendingAndReset(reason: String) {
        // Clearing the marker and zeroing counters together means a suppressed user must meet a
        // threshold again.
        clearPendingWithReason(reason)
        resetCounters()
    }

    /** 重置所有评分状态 */
    internal fun resetPraiseState() {
        // Clears the marker, feedback block, cooldown, show history and counters, but not
        // deviceRegisterTime or firstPurchaseTime.
        pendingTriggerType = ""
        pendingMarkTime = 0L
        blockedFeedbackTime = 0L
        praiseCooldownUntil = 0L
        praiseDialogShowTime = emptySet()
        resetCounters()
    }

    /**
     * 检查弹窗最近是否展示过：
     * - 距最近一次展示 ≤ 30天 → true
     * - 展示次数 ≥ 3 且 距最早一次展示 ≤ 365天 → true
     * @return true=最近展示过不可展示, false=可展示
     */
    private fun hasRecentDialogShow(): Boolean {
        // Applies the same 30-day and 365-day rules as isFrequencyLimited, but uses the set's last
        // and first elements as latest and earliest instead of max and min; unparsable values
        // become 0 through orDef and are skipped.
        val now = System.currentTimeMillis()
        if (praiseDialogShowTime.isEmpty()) return false
        val timestamps = praiseDialogShowTime
        val last = timestamps.last().toLongOrNull().orDef()
        // 距最近一次展示 ≤ 30天 → 不可展示
        if (last > 0 && (now - last) <= 30L * 24 * 60 * 60 * 1000L) return true
        // 展示次数 ≥ 3 且 距最早一次展示 ≤ 365天 → 不可展示
        if (praiseDialogShowTime.size >= 3) {
            val first = timestamps.first().toLongOrNull().orDef()
            if (first > 0 && (now - first) <= 365L * 24 * 60 * 60 * 1000L) return true
        }
        return false
    }

    /** 当前 Activity 可用时立即展示弹窗，否则等回到前台后再展示 */
    private fun showDialogWhenReady() {
        val activity = ActivityTracker.currentActivity()
        // If the current activity is a route activity or is closing, showing waits for the next
        // non-route activity to come to the front.
        if (activity != null && (activity.isRouteActivity() || activity.isFinishing || activity.isDestroyed)) {
            ActivityTracker.addListener(object : ActivityTracker.AppStateListener {
                override fun onFront(activity: Activity) {
                    if (!activity.isRouteActivity()) {
                        // The listener is removed through a post to the main handler instead of
                        // inline in the callback; it stays registered until a non-route activity
                        // comes to the front.
                        ThreadUtils.mainHandler.post { ActivityTracker.removeListener(this) }
                        showDialog(activity)
                    }
                }
            })
            return
        }
        if (activity == null) return
        showDialog(activity)
    }

    /** 展示弹窗，展示后记录展示时间并清零计数 */
    private fun showDialog(activity: Activity) {
        // The callback passed to the legacy prompter records the show time and resets the save,
        // like and post counts; shareCount is left unchanged.
        ClaymoreServiceLoader.loadFirst(PraisePrompter::class.java).showLegacyRatingDialog(activity) {
            val times = praiseDialogShowTime.toMutableSet()
            val nowTime = System.currentTimeMillis()
            times.add("$nowTime")
            // 只保留最近3个，超出则移除最早的
            if (times.size > 3) {
                times.remove(times.first())
            }
            times.removeIf { it.isEmpty() }
            praiseDialogShowTime = times
            downloadArtCount = 0
            likeCount = 0
            postCount = 0
        }
    }

    /** 用户关闭弹窗：进入7天冷却期并记录展示时间 */
    fun blockFeedbackForWeek() {
        val now = System.currentTimeMillis()
        // The cooldown blocks markPending and the trigger-node path for 7 days. Recording the show
        // time also starts the 30-day frequency rule.
        praiseCooldownUntil = now + 7 * 24 * 60 * 60 * 1000L
        recordShowTime(now)
        Logger.log(NAME) { "【冷却】用户关闭弹窗，进入7天冷却期" }
    }

    /** 标记提交意见反馈 → 写入时间戳，7天内不再弹窗；同时清除已有标记 */
    fun recordFeedbackSubmitted() {
        val now = System.currentTimeMillis()
        // The old marker is cleared and counters reset before the block time is written, so the
        // clear event carries reason "feedback_7d".
        clearPendingAndReset("feedback_7d")
        blockedFeedbackTime = now
        Logger.log(NAME) {
            "【反馈】用户提交了意见反馈，7天内不再弹窗，标记时间=${formatTime(now)}，解除时间=${formatTime(now + 7 * 24 * 60 * 60 * 1000L)}"
        }
    }

    /** 监听生成失败事件：安全拦截时清除待触发并清零计数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenerationFailed(event: GenerationFailedEvent) {
        if (event.source != GenerationFailedEvent.FailureKind.SENSITIVE_CONTENT) {
            return
        }
        Logger.log(NAME) { "【安全拦截】收到GenerationFailedEvent(SENSITIVE_CONTENT)，清除待触发" }
        markSensitiveContentBlocked()
    }

    /** 安全拦截：清除待触发并清零计数 */
    private fun markSensitiveContentBlocked() {
        // 安全拦截统一清除待触发+清零计数
        clearPendingAndReset("sensitive_content_24h")
        Logger.log(NAME) { "【安全拦截】生成被拦截，清除待触发+清零计数" }
    }

    /**
     * Uses the same 3-day rule as getSuppressReason, for callers outside this object and the
     * legacy path.
     */
    fun isInNewDeviceWindow(): Boolean = SettingRepository.deviceRegisterTime > 0L && System.currentTimeMillis() - SettingRepository.deviceRegisterTime < 3 * 24 * 60 * 60 * 1000L

    /** 待触发状态简要信息 */
    fun pendingSummary(): String {
        // An age of -1 means no marker; the cooldown is shown in whole minutes using integer
        // division.
        val age = if (pendingMarkTime > 0L) System.currentTimeMillis() - pendingMarkTime else -1L
        val cooldownLeft = if (praiseCooldownUntil > System.currentTimeMillis()) (praiseCooldownUntil - System.currentTimeMillis()) / 1000 / 60 else 0L
        return "pending=${pendingTriggerType.ifEmpty { "无" }},age=${age}ms,cooldownLeft=${cooldownLeft}min"
    }

    /** 评分状态调试信息 */
    fun debugSummary(): String {
        val now = System.currentTimeMillis()
        val pending = pendingTriggerType
        // Once the 7 days have passed, blockedLeft becomes negative because only a timestamp > 0
        // is checked.
        val blockedLeft = if (blockedFeedbackTime > 0L) (blockedFeedbackTime + 7 * 24 * 60 * 60 * 1000L - now) / 1000 / 60 else 0L
        val cooldownLeft = if (praiseCooldownUntil > now) (praiseCooldownUntil - now) / 1000 / 60 else 0L
        return "pending=${pending.ifEmpty { "无" }}\nblocked(fb)=${blockedLeft}min\ncooldownLeft=${cooldownLeft}min\nsessionShown=${PraiseSessionManager.isPraised()}\nfreqCtrl=${isFrequencyLimited()}"
    }

    /**
     * Runs on first use of the object, so event subscription and the session listener start only
     * after some member is touched.
     */
    init {
        PraiseSessionManager.registerListener()
        // 注册 EventBus 以监听安全拦截事件（防护：避免重复注册）
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
