package campaign.pending

import androidx.fragment.app.FragmentManager
import annotations.ClaymoreServiceLoader
import app.log2.Logger
import app.popup.PopupManager
import app.popup.PopupPriority
import app.tracking2.LoginCache
import media.MediaType
import campaign.repo.CampaignRepo
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import com.pelneren.moss.business.campaign.impl.core.popup.BaseCampaignPopupDialog
import com.pelneren.moss.business.campaign.impl.core.popup.CampaignPopupDialog
import com.pelneren.moss.business.campaign.impl.core.popup.ShareReturnPopupDialog
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.popup.PopupInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sydetor.KvProperty
import org.greenrobot.eventbus.EventBus
import ugc.insert.InsertIds

class CampaignController {

	private val feedRepository = CampaignRepo()
	/**
	 * With a SupervisorJob, a failure in one launched coroutine does not cancel the others.
	 * Main.immediate runs a launch at once when already on the main thread.
	 */
	private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

	/**
	 * Pending popup task, waiting for fragmentManager to be ready
	 */
	@Volatile
	private var pendingFeed: CampaignPendingTask? = null

	/**
	 * Whether the campaign popup is currently visible
	 */
	@Volatile
	private var popupVisible: Boolean = false

	/**
	 * Set to true after the campaign popup has been shown once in this app session.
	 * Prevents re-showing after dismiss + process returns to foreground.
	 */
	@Volatile
	private var popupShown: Boolean = false

	/**
	 * Whether the home page is in foreground (fully loaded)
	 */
	@Volatile
	private var homeReady: Boolean = false

	@Volatile
	private var fragmentManagerRef: WeakReference<FragmentManager>? = null

	private val pendingActions = mutableListOf<PendingAction>()

	private data class PendingAction(
		val action: (FragmentManager) -> Unit,
		val enqueueAt: Long,
	) {
		companion object {
			const val TTL_MS = 30 * 60 * 1000L
		}
	}
	// ==================== Deeplink / Event Enqueue ====================

	/**
	 * Enqueue a campaign feed from deeplink.
	 * The feed is fetched asynchronously inside a coroutine and then passed to [tryShow],
	 * which stores it as pending if home is not ready.
	 */
	fun enqueueDeeplink(feedId: String) {
		if (feedId.isBlank()) {
			Logger.logWarn(LOG_TAG) { "enqueueDeeplink ignored: blank feedId" }
			return
		}
		Logger.logInfo(LOG_TAG) { "enqueueDeeplink: feedId=$feedId, homeReady=$homeReady" }

		// Post a refresh event for the feed; runs independently of showing the popup.
		coroutineScope.launch {
			Logger.logInfo(LOG_TAG) { "enqueueDeeplink: posting RefreshFeedEvent, feedId=$feedId" }
			EventBus.getDefault().post(InsertIds(listOf(feedId)))
		}

		coroutineScope.launch {
			val feed = feedRepository.fetchFeed(feedId)
			if (feed == null) {
				Logger.logWarn(LOG_TAG) { "enqueueDeeplink dropped: fetchFeed null, feedId=$feedId" }
				return@launch
			}
			tryShow(feed)
		}
	}

	/**
	 * Enqueue a pending action to be executed when home becomes ready.
	 */
	fun enqueuePendingAction(action: (FragmentManager) -> Unit) {
		// The weak reference may be cleared, in which case the action is queued even if homeReady
		// is true.
		val fm = fragmentManagerRef?.get()
		if (homeReady && fm != null) {
			Logger.logInfo(LOG_TAG) { "enqueuePendingAction: home ready, run immediately" }
			action(fm)
		} else {
			Logger.logInfo(LOG_TAG) { "enqueuePendingAction pending: home not ready" }
			pendingActions.add(PendingAction(action, System.currentTimeMillis()))
		}
	}

	/**
	 * Notify that home page has entered background.
	 */
	fun notifyHomeBackground() {
		Logger.logInfo(LOG_TAG) { "notifyHomeBackground" }
		// Only the flag is cleared; the stale FragmentManager reference is kept but ignored while
		// homeReady is false.
		this.homeReady = false
	}

	/**
	 * Notify that home page is fully ready and in foreground.
	 *
	 * Drains any pending tasks and actions.
	 */
	fun notifyHomeReady(fragmentManager: FragmentManager) {
		Logger.logInfo(LOG_TAG) { "notifyHomeReady" }
		// homeReady and the reference must be set before draining, because tryShow and
		// enqueuePendingAction check both and would otherwise re-queue.
		homeReady = true
		fragmentManagerRef = WeakReference(fragmentManager)
		drainPendingTask()
		drainPendingActions(fragmentManager)
	}

	/**
	 * Whether a share-return popup can be shown now (home is ready with a fragment manager).
	 */
	fun isShareAvailable(): Boolean = homeReady && fragmentManagerRef?.get() != null

	/**
	 * Drops the pending campaign feed with this id, so it is not shown when home becomes ready.
	 */
	fun dismissFeed(feedId: String) {
		if (pendingFeed?.feedId == feedId) pendingFeed = null
	}

	// ==================== Popup Management ====================

	/**
	 * Returns true while the campaign popup is shown.
	 */
	val isPopupVisible: Boolean
		get() = popupVisible

	/**
	 * The store ID is LOG_TAG, so renaming the tag switches to a new store and loses the persisted
	 * lastShownTime and debug flag.
	 */
	private val KV_STORE: MMKV = MMKV.mmkvWithID(LOG_TAG)

	/**
	 * Last popup show epoch millis, persisted in MMKV. Only affects campaign popup cooldown.
	 */
	var lastShownTime: Long
		by KvProperty.valueDelegate(KV_STORE, "lastShownTime", 0L)

	/**
	 * Whether to bypass time cooldown and lifecycle constraints (for debug/QA).
	 */
	var debugBypassRestrictions: Boolean
		by KvProperty.valueDelegate(KV_STORE, "debugBypassRestrictions", false)

	/**
	 * Reset state
	 */
	fun clearPending() {
		// The persisted cooldown and the queued actions are left untouched, so the cooldown still
		// applies after a reset.
		Logger.logInfo(LOG_TAG) { "clearPending" }
		pendingFeed = null
		popupVisible = false
		popupShown = false
	}


	/**
	 * Called when home becomes ready. Shows pending campaign popup if any.
	 * Drops the pending task if it has expired.
	 */
	fun drainPendingTask() {
		val pending = pendingFeed ?: return

		if (pending.isExpired()) {
			Logger.logInfo(LOG_TAG) { "drainPendingTask dropped: TTL expired, feedId=${pending.feedId}" }
			pendingFeed = null
			return
		}

		// Cleared before tryShow, because tryShow may store this same feed again as pending when
		// home is not ready.
		pendingFeed = null
		tryShow(pending.feed)
	}

	/**
	 * Show campaign popup after [delayMs].
	 */
	private fun showCampaignPopup(
		fragmentManager: FragmentManager,
		feed: CampaignFeed,
		delayMs: Long,
	) {
		val creds = LoginCache.INSTANCE.credentials
		val avatarUrl = LoginCache.avatarUrl
			?: feed.agentTemplateId?.takeIf { it.isNotBlank() }

		val args = BaseCampaignPopupDialog.Args(
			feed = feed,
			source = "campaign",
			agentTemplateId = avatarUrl,
			shareId = LoginCache.email,
			templateId = LoginCache.region,
			toolId = LoginCache.locale,
			channel = LoginCache.deviceId,
			deeplink = creds?.second,
			function = creds?.first
		)
		val dialog = CampaignPopupDialog.newInstance(args)
		val popupInfo = PopupInfo.create(
			id = PopupInfo.generateKey(),
			priority = PopupPriority.NORMAL,
			uniqueKey = "campaign_${feed.feedId}",
			tag = "CampaignPopupDialog",
			showDelayTime = delayMs
		)

		popupVisible = true
		// Cleared only by the dialog's dismiss callback; if it never fires, isPopupVisible stays
		// true.
		dialog.dismissCallback = { popupVisible = false }

		Logger.logInfo(LOG_TAG) { "showCampaignPopup: feedId=${feed.feedId}, delayMs=$delayMs" }
		// Cooldown and the once-per-lifecycle flag are set when the popup is handed over, not when
		// it appears. With the 300,000 ms delay, the hour counts from scheduling.
		lastShownTime = System.currentTimeMillis()
		popupShown = true
		PopupManager.show(fragmentManager, dialog, info = popupInfo)
	}

	/**
	 * Show share-return popup for [feed].
	 * Rethrows if showing the popup fails.
	 */
	fun showShareReturnPopup(
		fm: FragmentManager,
		feed: CampaignFeed,
		dismissCallback: (() -> Unit)?,
	) {
		val creds = LoginCache.INSTANCE.credentials
		val args = BaseCampaignPopupDialog.Args(
			feed = feed,
			source = "share_return",
			shareId = LoginCache.email,
			templateId = LoginCache.region
				?: feed.agentTemplateId?.takeIf { it.isNotBlank() },
			toolId = LoginCache.locale,
			channel = LoginCache.deviceId,
			deeplink = creds?.second,
			function = creds?.first ?: "share_landing"
		)
		val dialog =
			ShareReturnPopupDialog.newInstance(args).apply {
				this.dismissCallback = dismissCallback
			}
		val popupInfo = PopupInfo.create(
			id = PopupInfo.generateKey(),
			priority = PopupPriority.HIGH,
			uniqueKey = "share_return_${feed.feedId}",
			tag = "ShareReturnPopupDialog"
		)
		// The FragmentManager identity and its saved-state flag are logged so a show failure below
		// can be matched to the manager's state.
		val fmInfo = "identityHash=${System.identityHashCode(fm)}, isStateSaved=${fm.isStateSaved}"
		Logger.logInfo(LOG_TAG) { "showPopup (share_return): feedId=${feed.feedId}, $fmInfo" }
		try {
			PopupManager.show(fm, dialog, info = popupInfo)
		} catch (e: Exception) {
			Logger.logError(LOG_TAG) { "PopupManager.showPopup threw: feedId=${feed.feedId}, error=${e.message}\n${e.stackTraceToString()}" }
			// The caller receives the exception; the WeChat variant below only logs it.
			throw e
		}
	}

	/**
	 * Show share-return popup for a WeChat share.
	 * Builds a minimal [CampaignFeed] from the videoId and shows [ShareReturnPopupDialog].
	 */
	fun showWxShareReturnPopup(
		fm: FragmentManager,
		videoId: String,
		shareUserName: String,
		dismissCallback: (() -> Unit)? = null,
	) {
		if (videoId.isBlank()) {
			Logger.logWarn(LOG_TAG) { "showShareReturnPopup ignored: blank videoId" }
			return
		}

		val creds = LoginCache.INSTANCE.credentials
		// Build a minimal CampaignFeed from the videoId
		val mediaType = MediaType.VIDEO_9_16
		val fakeFeed = CampaignFeed(
			feedId              = "wx_$videoId",
			mediaType           = mediaType,
			displayItem         = FeedDisplayItem(
				feed          = Feed(
					commonInfo = CommonInfo(id = videoId),
				),
			),
			sharerUserName      = shareUserName,
			description         = "",
			title               = "",
			clickAction         = CampaignClickAction.OpenUri(
				"exampleapp://detail?videoId=$videoId&fromPage=wx_share_popup"
			),
		)

		val args = BaseCampaignPopupDialog.Args(
			feed            = fakeFeed,
			source          = "share_return",
			shareId         = LoginCache.email,
			templateId      = null,
			toolId          = null,
			channel         = LoginCache.deviceId,
			deeplink        = creds?.second,
			function        = creds?.first ?: "share_landing"
		)

		val dialog = ShareReturnPopupDialog.newInstance(args).apply {
			this.dismissCallback = dismissCallback
		}
		val popupInfo = PopupInfo.create(
			id           = PopupInfo.generateKey(),
			priority     = PopupPriority.HIGH,
			uniqueKey    = "share_return_wx_$videoId",
			tag          = "ShareReturnPopupDialog",
		)

		val fmInfo = "identityHash=${System.identityHashCode(fm)}, isStateSaved=${fm.isStateSaved}"
		Logger.logInfo(LOG_TAG) { "showShareReturnPopup (wx): videoId=$videoId, shareUserName=$shareUserName, $fmInfo" }
		try {
			PopupManager.show(fm, dialog, info = popupInfo)
		} catch (e: Exception) {
			// The exception is swallowed here, unlike showShareReturnPopup, which rethrows.
			Logger.logError(LOG_TAG) { "PopupManager.showPopup threw (wx): videoId=$videoId, error=${e.message}\n${e.stackTraceToString()}" }
		}
	}

	// ==================== Private ====================

	/**
	 * Try to show campaign popup.
	 * Rules: not already shown in this lifecycle, and 1+ hour since last show.
	 * Debug flag can bypass time cooldown and lifecycle limit.
	 * If home not ready, store as pending.
	 *
	 * Delay: SHOW_DELAY_MS unless SettingApi asks to skip it.
	 */
	private fun tryShow(feed: CampaignFeed) {
		val now = System.currentTimeMillis()

		// Skip time & lifecycle checks when debug bypass is enabled
		if (!debugBypassRestrictions) {
			// popupShown is in memory only: a process restart or clearPending resets it, while
			// lastShownTime persists across restarts.
			if (popupShown) {
				Logger.logInfo(LOG_TAG) { "tryShow skipped: already shown in lifecycle, feedId=${feed.feedId}" }
				return
			}

			// Check 1-hour interval
			if (now - lastShownTime < COOLDOWN_MS) {
				Logger.logInfo(LOG_TAG) { "tryShow skipped: cooldown active, feedId=${feed.feedId}" }
				return
			}
		}

		val fm = fragmentManagerRef?.get()
		if (homeReady && fm != null) {
			// Any failure loading the setting falls back to the normal delay.
			val bypassDelay = runCatching { ClaymoreServiceLoader.loadFirst(SettingApi::class.java).skipCampaignPopupDelay() }.getOrDefault(false)
			val delay = if (bypassDelay) 0L else SHOW_DELAY_MS
			showCampaignPopup(fm, feed, delay)
		} else {
			// Only one pending feed is kept; a later deeplink replaces an earlier one.
			pendingFeed = CampaignPendingTask(
				feedId = feed.feedId,
				feed = feed,
				enqueueAt = System.currentTimeMillis()
			)
			Logger.logInfo(LOG_TAG) { "tryShow pending: home not ready, feedId=${feed.feedId}" }
		}
	}

	private fun drainPendingActions(fragmentManager: FragmentManager) {
		if (pendingActions.isEmpty()) return
		Logger.logInfo(LOG_TAG) { "drainPendingActions: count=${pendingActions.size}" }
		val now = System.currentTimeMillis()
		// The list is copied and cleared first, so an action that enqueues another does not modify
		// the list being iterated.
		val list = pendingActions.toList()
		pendingActions.clear()
		list.forEach { pending ->
			if (now - pending.enqueueAt > PendingAction.TTL_MS) {
				Logger.logInfo(LOG_TAG) { "drainPendingActions dropped: TTL expired" }
			} else {
				pending.action.invoke(fragmentManager)
			}
		}
	}

	companion object {
		private const val LOG_TAG = "CampaignPopupCoordinator"

		/** Delay before showing campaign popup (milliseconds) */
		const val SHOW_DELAY_MS = 5 * 60 * 1000L

		/** Time window between campaign popups (one hour) */
		const val COOLDOWN_MS = 60 * 60 * 1000L

		/** Deep-link base URI */
		const val DEEP_LINK_BASE = "exampleapp://detail"
	}
}
