/*
 * Shows a floating progress card on the home feed and keeps it in step with media processing
 * counts, a settings flag and the home tab's visibility. attachToFragment merges three LiveData
 * sources, copies each media type's current and total counts into the fragment's view model, and
 * emits a show flag. Transitions of that flag show, build or hide a single float view held by
 * FloatViewManager under viewTag. While the view is shown, a coroutine rotates among the rows
 * whose count is above zero every five seconds with a slide animation. attachToFragment must run
 * first, because every other method reads the fragment it stores.
 */
package app.feed

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import analytics.Event
import app.callbacks.FloatViewCallbacks
import app.common3.dpToPxInt
import app.common3.intOrDefault
import app.common3.mergeThreeWithFlag
import app.common3.setValueOrPost
import app.common3.whenPaused
import app.common3.whenResumed
import creatorpanel.CreatorPanel
import app.log2.Logger
import app.paging.BooleanCallback
import app.tracking.PopupPosition
import appenv.AppContext
import com.zalmevel.app.claymore.getService
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment
import com.pelneren.moss.business.home.api.HomeAction
import home.HomeActionService
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentInactive
import com.pelneren.moss.common.util.onSingleClick
import renrotec.FloatViewManager
import org.greenrobot.eventbus.EventBus
import feed.databinding.AssetProgressFloatViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.mediatype.MediaType2
import ugc.insert.InsertEvent

/**
 * Holds one fragment reference, the lazily read card height and at most one rotation job, all
 * shared by the callbacks below.
 */
class HomeFloatViewDelegate : HomeFloatView {

    companion object {
        const val logTag = "HomeFloatViewDelegate"
        /**
         * Every FloatViewManager lookup, show, hide and dismiss uses this key, so there is only
         * one float view per tag.
         */
        const val viewTag = "HomeFloatViewTag"
    }

    /**
     * Read from resources on first use; serves both as the offset that parks a row below the card
     * and as the travel of the switch animation.
     */
    private val floatHeightLazy = lazy {
        AppContext.instance.context.resources.getDimensionPixelOffset(
            R.dimen.asset_float_view_height
        ).toFloat()
    }

    /**
     * At most one rotation loop runs; starting a new one cancels this one first.
     */
    private var autoSwitchJob: Job? = null

    /**
     * Assigned in attachToFragment; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: HomeFeedFragment

    override fun HomeFeedFragment.attachToFragment() {
        fragment = this
        val mediator = MediatorLiveData<Boolean>()
        // 与首页大tab同步可见性（Resumed且非Hidden）
        val homeTabVisibleLiveData = MutableLiveData<Boolean>(false)
        // Resuming makes the tab visible only if the fragment is not hidden; pausing always clears
        // it.
        whenResumed {
            homeTabVisibleLiveData.value = !isHidden
        }
        whenPaused {
            homeTabVisibleLiveData.value = false
        }
        // The callback value is treated as a hidden flag: the tab counts as visible only when it
        // is false and the fragment is resumed.
        registerBooleanCallback(object : BooleanCallback {
            override fun onResult(value: Boolean) {
                homeTabVisibleLiveData.setValue(!value && isResumed)
            }
        })
        val floatInitLiveData = getService<CreatorPanel>().getPanelState().getProcessingStats()
        val enabledLiveData = getService<SettingApi>().onboardingFinished
        // Starts as null, so the first emitted flag is always treated as a change and drives a
        // show or hide.
        var currVisibleState: Boolean? = null
        mediator.mergeThreeWithFlag(
            floatInitLiveData,
            enabledLiveData,
            homeTabVisibleLiveData,
        ) { mediaItems, enabled, visible ->
            val videoMediaItem = mediaItems?.firstOrNull { it.type == MediaType2.Video }
            val imageMediaItem = mediaItems?.firstOrNull { it.type == MediaType2.Image }
            val audioMediaItem = mediaItems?.firstOrNull { it.type == MediaType2.Audio }

            viewModel.videoProgress().current.setValueOrPost(videoMediaItem?.current ?: 0)
            viewModel.videoProgress().total.setValueOrPost(videoMediaItem?.total ?: 0)

            viewModel.imageProgress().current.setValueOrPost(imageMediaItem?.current ?: 0)
            viewModel.imageProgress().total.setValueOrPost(imageMediaItem?.total ?: 0)

            viewModel.audioProgress().current.setValueOrPost(audioMediaItem?.current ?: 0)
            viewModel.audioProgress().total.setValueOrPost(audioMediaItem?.total ?: 0)

            // Example: enabled true, visible true, video current 0 and image current 2 gives true;
            // a null enabled or visible gives false.
            enabled == true && visible == true && hasAnyProgress(fragment)
        }.observe(this) {
            // Show or hide runs only on a change of flag, but refreshTagView runs on every
            // emission so row positions follow changed counts.
            if (it != currVisibleState) {
                onFloatVisibilityChanged(it == true)
            }
            currVisibleState = it
            refreshTagView()
        }
    }

    /**
     * Fixed order video, image, audio, used by the show check and by the click total.
     */
    private fun getProgressOptions(fragment: HomeFeedFragment): List<FeedProgressViewModel> {
        return listOf(
            fragment.viewModel.videoProgress(),
            fragment.viewModel.imageProgress(),
            fragment.viewModel.audioProgress(),
        )
    }

    /**
     * True when any of the three current counts is above zero.
     */
    private fun hasAnyProgress(fragment: HomeFeedFragment): Boolean {
        return getProgressOptions(fragment)
            .any { it.current.value.intOrDefault() > 0 }
    }

    /**
     * With the default false, the view is hidden only when containsTag reports it; true dismisses
     * it instead.
     */
    private fun updateTagVisibility(dismiss: Boolean = false) {
        if (dismiss) {
            FloatViewManager.dismissTag(viewTag)
        } else {
            if (FloatViewManager.containsTag(viewTag)) {
                FloatViewManager.hideTag(viewTag)
            }
        }
    }

    private fun ignoreClick(view: View) {

    }

    private fun onFloatVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            showOrAnimateFloatView()
        } else {
            updateTagVisibility()
        }
    }

    /**
     * Existing view with containsTag true: nothing happens; existing view with containsTag false:
     * it is shown and its rows repositioned; no view yet: a new one is built.
     */
    private fun showOrAnimateFloatView() {
        val tagView = FloatViewManager.findTagView(viewTag)
        if (tagView != null) {
            if (FloatViewManager.containsTag(viewTag)) return
            FloatViewManager.showTag(viewTag)
            slideNonFocusedViews(tagView)
        } else {
            showFloatView(fragment)
        }
    }

    private fun showFloatView(fragment: HomeFeedFragment) {
        // Returns without building anything when the fragment is inactive, so no view is attached
        // to a detached fragment.
        if (fragment.isFragmentInactive()) return

        val binding = AssetProgressFloatViewBinding.inflate(LayoutInflater.from(fragment.context))
        binding.progressViewModel = fragment.viewModel.videoProgress()
        binding.cardViewModel = fragment.viewModel.imageProgress()
        binding.videoViewModel = fragment.viewModel.audioProgress()
        binding.lifecycleOwner = fragment

        // Applies the bound values at once, before the rows are positioned and the view is shown.
        binding.executePendingBindings()

        Logger.logInfo("FloatView") {
            "videoTotalCount: ${fragment.viewModel.videoProgress().current.value}"
        }

        // Initial placement: with video current above zero, the middle and top rows are parked
        // below; otherwise with image above zero, only the top row is parked.
        val floatHeight = getFloatHeight()
        if (fragment.viewModel.videoProgress().current.value.intOrDefault() > 0) {
            binding.middleProgress.root.translationY = floatHeight
            binding.topProgress.root.translationY = floatHeight
        } else if (fragment.viewModel.imageProgress().current.value.intOrDefault() > 0) {
            binding.topProgress.root.translationY = floatHeight
        }

        // A click posts an InsertEvent, opens the home page with the "assets" action and tracks
        // the sum of the three totals; totals 3, 0 and 2 report finished_quantity 5.
        binding.root.onSingleClick {
            EventBus.getDefault().post(InsertEvent())
            getService<HomeActionService>().startHomePage(binding.root.context, HomeAction("assets"))
            val total = getProgressOptions(fragment)
                .sumOf { it.total.value.intOrDefault() }
            val map = mutableMapOf<String, Any>("finished_quantity" to total)
            Event("float_task_click", map).trackFragment(fragment)
        }

        // Card width, card height and top margin converted from dp to pixels.
        val width = 118f.dpToPxInt()
        val height = 48f.dpToPxInt()
        val topMargin = 48f.dpToPxInt()
        FloatViewManager.builder(fragment.requireActivity())
            .setView(binding.root) {
                ignoreClick(it)
            }
            .setOffset(85, 0, -(height + width - floatHeight.toInt()))
            .setPosition(PopupPosition.RESULT_RIGHT)
            .setCallbacks(object : FloatViewCallbacks {
                // Showing starts the rotation and tracks a view event; onCreateResult does the
                // same when creation succeeds with a non-null view.
                override fun onShow(v: View) {
                    Logger.logInfo(logTag) {
                        "show"
                    }
                    startAutoSwitchJob(v)
                    Event("float_task_view").trackFragment(fragment)
                }

                override fun onHide(v: View) {
                    Logger.logInfo(logTag) {
                        "hide"
                    }
                    cancelAutoSwitchJob()
                }

                override fun onCreateResult(isCreate: Boolean, msg: String?, v: View?) {
                    Logger.logInfo(logTag) { "createResult: isCreate: $isCreate, msg: $msg, view: $v" }
                    if (isCreate == true) {
                        if (v == null) return
                        startAutoSwitchJob(v)
                        Event("float_task_view").trackFragment(fragment)
                    }
                }

                override fun onTouchDown(v: View, event: MotionEvent) {
                }

                // Lifting a touch stops the rotation; onDragEnd starts it again after the drag.
                override fun onTouchUp(v: View, event: MotionEvent) {
                    Logger.logInfo(logTag) {
                        "drag"
                    }
                    cancelAutoSwitchJob()
                }

                override fun onDragEnd(v: View) {
                    Logger.logInfo(logTag) {
                        "dragEnd"
                    }
                    startAutoSwitchJob(v)
                }

                override fun dismiss() {
                    Logger.logInfo(logTag) {
                        "dismiss"
                    }
                    // Clears the binding's view models and lifecycle owner and stops the rotation
                    // when the view is dismissed.
                    binding.progressViewModel = null
                    binding.cardViewModel = null
                    binding.videoViewModel = null
                    binding.lifecycleOwner = null
                    cancelAutoSwitchJob()
                }

            })
            .setTag(viewTag)
            .setGravity(Gravity.BOTTOM or Gravity.RIGHT)
            .setMargin(
                top = topMargin,
                bottom = ResourceUtils.screenWidth(fragment.requireContext()) - width - getFloatHeight().toInt()
            )
            .show()
    }

    /**
     * Runs in the fragment's lifecycleScope, so the loop also ends when that lifecycle is
     * destroyed; the first switch comes five seconds after start, then every five seconds.
     */
    private fun startAutoSwitchJob(view: View) {
        autoSwitchJob?.cancel()
        val job = fragment.lifecycleScope.launch {
            delay(5000)
            while (isActive) {
                val views = getVisibleProgressViews(view)
                // With one or no rows above zero there is nothing to rotate, so the loop only
                // waits.
                if (views.size > 1) {
                    // 当前可见项
                    val current = views.firstOrNull { it.translationY == 0f } ?: views.first()
                    // 下一个要上来的（循环）
                    val nextIndex = (views.indexOf(current) + 1) % views.size
                    val next = views[nextIndex]

                    // 下一个从下方穿入，初始位置放到底部
                    next.translationY = getFloatHeight()

                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    // p runs from 0 to 1 over 300 ms; at p 0.5 the old row sits at minus half the
                    // height and the new row at plus half.
                    animator.addUpdateListener { anim ->
                        val p = anim.animatedValue as Float
                        // 旧卡片向上移出，新卡片自下方上移
                        current.translationY = -p * getFloatHeight()
                        current.invalidate()
                        next.translationY = (1 - p) * getFloatHeight()
                        next.invalidate()
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        // Leaves the new row at 0 and parks the old one below, so the next round
                        // picks the new row as current.
                        override fun onAnimationEnd(animation: Animator) {
                            // 保持最终状态：下一个置顶，旧卡片回到最底部准备下一次循环
                            current.translationY = getFloatHeight()
                            next.translationY = 0f
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }
                    })
                    // A cancelled animation ends in the same positions as a finished one, so
                    // exactly one of the two rows stays at 0.
                    animator.addListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animation: android.animation.Animator) {}
                        override fun onAnimationRepeat(animation: android.animation.Animator) {}
                        override fun onAnimationCancel(animation: android.animation.Animator) {
                            // 取消时进行状态归一化与清理
                            current.translationY = getFloatHeight()
                            next.translationY = 0f
                        }

                        override fun onAnimationEnd(animation: android.animation.Animator) {}

                    })

                    animator.duration = 300
                    animator.start()
                }
                // Stops before the next wait once the job has been cancelled.
                if (!isActive) break
                delay(5000)
            }
        }
        autoSwitchJob = job
    }

    private fun cancelAutoSwitchJob() {
        autoSwitchJob?.let { if (it.isActive) it.cancel() }
        autoSwitchJob = null
    }

    private fun getFloatHeight() = floatHeightLazy.value

    private fun refreshTagView() {
        // Does nothing when no float view has been created yet.
        val tagView = FloatViewManager.findTagView(viewTag) ?: return

        slideNonFocusedViews(tagView)
    }

    /**
     * Picks the focus among rows above zero, then parks every found row except the focus; if the
     * focused row's count drops to 0, the first remaining visible row takes its place.
     */
    private fun slideNonFocusedViews(view: View) {
        val visibleViews = getVisibleProgressViews(view)
        if (visibleViews.isEmpty()) return

        // 找出当前宣示为焦点的视图（translationY == 0）；若无则取第一个可见视图作为焦点
        val focused = visibleViews.firstOrNull { it.translationY == 0f }
            ?: visibleViews.first()

        // 所有进度视图中，非焦点的完全下移到 floatHeight，焦点置顶
        val allViews = getProgressViews(view)
        for (viewItem in allViews) {
            viewItem.translationY = if (viewItem == focused) 0f else getFloatHeight()
        }
    }

    /**
     * 获取所有视频任务进度视图
     */
    private fun getProgressViews(view: View): List<View> {
        // Rows not found in the given view are left out of the list.
        return listOfNotNull(
            view.findVideoProgressLayout(),
            view.findImageProgressLayout(),
            view.findAudioProgressLayout()
        )
    }

    /**
     * 获取所有可见的视频任务进度视图
     */
    private fun getVisibleProgressViews(view: View): List<View> {
        // Keeps only found rows whose matching current count is above zero, in video, image, audio
        // order.
        return listOfNotNull(
            view.findVideoProgressLayout()?.takeIf {
                fragment.viewModel.videoProgress().current.value.intOrDefault() > 0
            },
            view.findImageProgressLayout()?.takeIf {
                fragment.viewModel.imageProgress().current.value.intOrDefault() > 0
            },
            view.findAudioProgressLayout()?.takeIf {
                fragment.viewModel.audioProgress().current.value.intOrDefault() > 0
            },
        )
    }

    /**
     * Searches the receiver's own view tree, so it returns null when the view does not contain
     * that id.
     */
    fun View.findVideoProgressLayout(): View? {
        return findViewById(R.id.videoProgressLyt)
    }

    fun View.findAudioProgressLayout(): View? {
        return findViewById(R.id.audioProgressLyt)
    }

    fun View.findImageProgressLayout(): View? {
        return findViewById(R.id.imageProgressLyt)
    }
}
