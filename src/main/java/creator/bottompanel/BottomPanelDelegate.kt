/*
 * Drives the create screen's bottom panel: its buttons, tab switching and the animated height of
 * its content. Clicks and web requests go through switchBottomPanelTab, which checks disable
 * reasons, posts any request options to the view model and then sets pageState. While the panel is
 * visible, pageState changes reach onCurrentTabChanged, which marks the selected button, shows the
 * keyboard or a child fragment, and animates the content layout to a height from
 * computePanelHeight. When that animation ends it sets isUploading, and the observer on
 * isUploading reports the shown or hidden state to the web context. bindClickListeners fills
 * panelButtons, so it must run before tab changes can mark buttons as selected.
 */
package creator.bottompanel

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.common3.ThreadUtils
import app.common3.dpToPxRounded
import app.common3.observeSkippingFirst
import app.common3.pxToDp
import app.common3.setValueOrPost
import app.creator.bean.OnCreatePanelDidShowResp
import app.creator.bean.ShowCreatePanelReq
import app.creator.databinding.CreatorBottomPanelLayoutBinding
import app.creator2.BottomPanelTab
import app.creator2.CreatePanelButton
import app.creator2.MotionDisableReason
import app.creator2.MotionSession
import app.log2.CreatorModule.INSTANCE as CreatorModule
import app.log2.Logger
import ui.UiContext
import appenv.AppContext
import androidx.core.view.WindowInsetsCompat
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import kotlin.math.roundToInt

/**
 * Holds no views of its own; every view access goes through bottomLayout, so view steps silently
 * do nothing while the fragment has no binding.
 */
internal class BottomPanelDelegate(val fragment: VideoCreateFragment) {
    
    /**
     * Disable reasons keyed by tab; switchBottomPanelTab refuses any tab that has an entry here.
     * Only updateCameraItem writes to it, removing old CAMERA entries before adding one.
     */
    private val panelItems = mutableListOf<MotionDisableReason>()
    
    /**
     * Filled by bindClickListeners. Pairs compare by tab and view, so binding the same views again
     * adds no duplicates.
     */
    private val panelButtons = mutableSetOf<Pair<CreatePanelButton, View>>()
    
    /**
     * Read from the fragment on every access, so it follows view recreation and is null while no
     * binding exists.
     */
    private val bottomLayout : CreatorBottomPanelLayoutBinding?
        get() = fragment.binding?.bottomPanel

    /**
     * Showing registers observers that skip the current value, so only later pageState and
     * isUploading changes are handled. Hiding removes every observer that this view lifecycle
     * owner has on those two values.
     */
    fun setPanelVisible(visible: Boolean) {
        when(visible) {
            true -> {
                bottomLayout?.root?.visibility = View.VISIBLE
                fragment.viewModel.pageState.observeSkippingFirst(fragment.viewLifecycleOwner) {
                    onCurrentTabChanged(it)
                }
                fragment.viewModel.isUploading.observeSkippingFirst(fragment.viewLifecycleOwner) {
                    onBottomPanelShowChanged(it)
                }
            }
            false -> {
                bottomLayout?.root?.visibility = View.GONE
                fragment.viewModel.pageState.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.isUploading.removeObservers(fragment.viewLifecycleOwner)
            }
        }
    }

    fun bindClickListeners() {
        bottomLayout?.apply {
            // 空点击，拦截根布局的点击事件
            root.setOnClickListener { }

            // Grows the title's touch area by 20dp on each side; tapping the title selects the
            // NONE tab.
            ViewUtils.expandTouchArea(titleText, 20f.dpToPxRounded(), 20f.dpToPxRounded(), 20f.dpToPxRounded(), 20f.dpToPxRounded())
            keyboardButton.setOnClickListener { switchBottomPanelTab(CreatePanelButton.KEYBOARD, null) }
            cameraButton.setOnClickListener { switchBottomPanelTab(CreatePanelButton.CAMERA, null) }
            presetButton.setOnClickListener { switchBottomPanelTab(CreatePanelButton.PRESET, null) }
            titleText.setOnClickListener { switchBottomPanelTab(CreatePanelButton.NONE, null) }


            panelButtons.apply {
                add(CreatePanelButton.KEYBOARD to keyboardButton)
                add(CreatePanelButton.CAMERA to cameraButton)
                add(CreatePanelButton.PRESET to presetButton)
            }

            // 按钮显隐
            fragment.viewModel.selectedKeys.observe(fragment.viewLifecycleOwner, Observer {
                // A button is GONE while its key is in selectedKeys and VISIBLE otherwise.
                panelButtons.forEach { (button, view) ->
                    view.visibility = when(button.key) {
                        in it -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Ignored while PRESET is current. Otherwise it routes KEYBOARD through the fragment's
     * handleEvent and animates the content to the measured keyboard height.
     */
    fun doOnKeyboardShown() {
        if (fragment.viewModel.pageState.value == CreatePanelButton.PRESET) return

        Logger.moduleLog(CreatorModule, "BottomPanelImpl") {
            "doOnKeyboardShown currentBottomPanelButton:${fragment.viewModel.pageState.value}"
        }

        fragment.handleEvent(CreatePanelButton.KEYBOARD, null)

        // 动画展开面板
        val panelHeight = computePanelHeight(CreatePanelButton.KEYBOARD, fragment)
        animatePanelHeight(panelHeight)
    }

    /**
     * Falls back to NONE only when KEYBOARD is current; hiding the keyboard while CAMERA or NONE
     * is current leaves pageState unchanged.
     */
    fun doOnKeyboardHidden() {
        if (fragment.viewModel.pageState.value == CreatePanelButton.PRESET) return

        Logger.moduleLog(CreatorModule, "BottomPanelImpl") {
            "doOnKeyboardHidden currentBottomPanelButton:${fragment.viewModel.pageState.value}"
        }

        if (fragment.viewModel.pageState.value == CreatePanelButton.KEYBOARD) fragment.handleEvent(CreatePanelButton.NONE, null)
    }

    private fun hideKeyboardIfShown(context: VideoCreateFragment) {
        if (!context.isKeyboardShown()) return

        context.hideKeyboard(context)
    }

    /**
     * Requests web focus before showing the keyboard on the web view, and does nothing if a
     * keyboard is already up.
     */
    fun prepareKeyboardPanel(context: VideoCreateFragment) {
        if (context.isKeyboardShown()) return

        context.webContext().onRequestFocus()
        context.showKeyboard(fragment.webView)
    }

    /**
     * 切换底部面板Tab
     */
    fun switchBottomPanelTab(
        tab: CreatePanelButton,
        param: ShowCreatePanelReq?
    ) {
        // The camera disable state is refreshed from param before the check, so one request can
        // both enable the camera and select its tab.
        Logger.moduleLog(CreatorModule, "BottomPanelImpl") {
            "switchBottomPanelTab tab:$tab param:$param "
        }

        // 更新相机可用状态
        updateCameraItem(param)

        // 判断是否可以执行操作
        val disableMsg = panelItems.firstOrNull { it.type == tab }
        // A blocked tab returns before any option is applied or pageState changes; a reason with
        // an empty message blocks without a toast.
        if (disableMsg != null) {
            // 弹 toast
            if (disableMsg.disableMsg.isNotEmpty()) ResourceUtils.showToast(disableMsg.disableMsg)
            return
        }

        // 参数非空
        param?.also {
            // Each option that is present is posted to its own view model field; absent options
            // leave the previous values in place.
            it.modelId?.apply {
                fragment.viewModel.errorMessage.setValueOrPost(this)
            }

            it.cameraOption?.apply {
                // A non-null id is wrapped in a MotionSession and handed to the web context before
                // the option is stored.
                id?.also { sessionToken ->
                    fragment.webContext().setBottomSheet(MotionSession(sessionToken))
                }
                fragment.viewModel.templateOption.setValueOrPost(this)
            }

            it.settingOption?.apply {
                fragment.viewModel.settingOption.setValueOrPost(this)
            }

            it.presetOption?.apply {
                fragment.viewModel.uploadTypeClicked.setValueOrPost(this)
            }
        }
        

        // 最后才更新状态，保证先更新参数
        fragment.viewModel.pageState.setValueOrPost(tab)
    }

    /**
     * Only a request that carries cameraOption changes camera availability. Example: enable=false
     * with a null disableText leaves one CAMERA reason with an empty message, which blocks
     * silently; enable=true only clears the reason.
     */
    private fun updateCameraItem(param: ShowCreatePanelReq?) {
        param?.cameraOption?.also { camera ->
            // 处理相机
            val isCamera = fun(it: MotionDisableReason) = it.type == CreatePanelButton.CAMERA
            panelItems.removeIf { t -> isCamera.invoke(t) }

            if (!camera.enable) {
                // 不可用，使用最新的
                camera.disableText
                    .orEmpty()
                    .also {
                        panelItems.add(MotionDisableReason(CreatePanelButton.CAMERA, it))
                    }
            }
        }
    }

    /**
     * Runs 200ms after the keyboard is requested. If the IME inset is still zero by then,
     * computeKeyboardHeight returns the fallback height. Calling showFragmentForTab with KEYBOARD
     * hides every child fragment and adds none.
     */
    private fun switchToKeyboardTab(currentBottomPanelButton: CreatePanelButton?) {
        // 动画展开面板
        val height = computePanelHeight(CreatePanelButton.KEYBOARD, fragment)
        animatePanelHeight(height)
        showFragmentForTab(fragment, currentBottomPanelButton)
    }

    private fun onCurrentTabChanged(currentBottomPanelButton: CreatePanelButton?) {
        Logger.moduleLog(CreatorModule, "BottomPanelImpl") {
            "currentBottomPanelButton.observeIgnoreInitValue btn:$currentBottomPanelButton"
        }

        // NONE and null have no button in the set, so for them no button is selected.
        panelButtons.forEach {
            it.second.isSelected = currentBottomPanelButton == it.first
        }

        // For KEYBOARD the content fades out over 200ms and ends INVISIBLE, which keeps its space
        // for the height animation. Other tabs make it fully opaque and visible again and call
        // onRequestBlur.
        val lt = bottomLayout?.contentLayout
        when (currentBottomPanelButton) {
            CreatePanelButton.KEYBOARD -> {
                lt?.let {
                    fun hideLayout(it: LinearLayout) {
                        it.visibility = View.INVISIBLE
                    }

                    ViewUtils.fadeOut(it, 200L) {
                        hideLayout(it)
                    }
                }
            }

            else -> {
                lt?.alpha = 1f
                lt?.visibility = View.VISIBLE
                fragment.webContext().onRequestBlur()
            }
        }

        // CAMERA shows its fragment after the animation starts and PRESET shows it before. NONE
        // only collapses the content to height 0 and leaves the child fragments as they are.
        when (currentBottomPanelButton) {
            CreatePanelButton.KEYBOARD -> {
                prepareKeyboardPanel(context = fragment)
                ThreadUtils.getMainHandler().postDelayed({
                    switchToKeyboardTab(currentBottomPanelButton)
                }, 200L)
            }

            CreatePanelButton.CAMERA -> {
                hideKeyboardIfShown(context = fragment)
                val height = computePanelHeight(CreatePanelButton.CAMERA, fragment)
                animatePanelHeight(height)
                showFragmentForTab(fragment, currentBottomPanelButton)
            }

            CreatePanelButton.PRESET -> {
                hideKeyboardIfShown(context = fragment)
                showFragmentForTab(fragment, currentBottomPanelButton)
                val height = computePanelHeight(CreatePanelButton.PRESET, fragment)
                animatePanelHeight(height)
            }

            CreatePanelButton.NONE -> {
                hideKeyboardIfShown(context = fragment)
                val height = computePanelHeight(CreatePanelButton.NONE, fragment)
                animatePanelHeight(height)
            }
            null -> {}
        }
    }

    /**
     * Both reports are posted to the panel view's queue. The shown report converts the panel's
     * pixel height to dp and uses 0 if the binding is gone by the time it runs.
     */
    fun onBottomPanelShowChanged(show: Boolean) {
        Logger.log("BottomPanelDelegate") { "bottomPanelShow:$show" }

        if (show) {
            bottomLayout?.bottomPanel?.post {
                fragment.webContext().onPanelDidShow(OnCreatePanelDidShowResp(panelHeight = pxToDp((bottomLayout?.bottomPanel?.height ?: 0).toFloat())))
            }
        } else {
            bottomLayout?.bottomPanel?.post {
                fragment.webContext().onPanelDidHide()
            }
        }
    }

    private fun showFragmentForTab(
        fragment: VideoCreateFragment,
        tab: CreatePanelButton?
    ) {
        // Without a container view nothing changes. Otherwise each visible child is hidden with
        // commitNow, synchronously, before the tab's fragment is shown or added.
        val vcTag = bottomLayout?.fragmentContainer ?: return
        fragment.childFragmentManager.apply {
            // 切换Fragment
            fragments.forEach {
                if (!it.isHidden) {
                    beginTransaction().hide(it).commitNow()
                }
            }
            val fragmentTab = when(tab) {
                CreatePanelButton.CAMERA -> BottomPanelTab.TabCamera
                CreatePanelButton.PRESET -> BottomPanelTab.TabPreset
                else -> return@apply
            }
            // The tab's fragment is reused by its tag; only the first visit creates it and adds it
            // to the container's id.
            val cameraFragment: Fragment? = findFragmentByTag(fragmentTab.tag)
            if (cameraFragment != null) {
                beginTransaction()
                    .show(cameraFragment)
                    .commit()
            } else {
                // 未找到则新建并添加到容器
                beginTransaction()
                    .add(vcTag.id, fragmentTab.createFragment(Any()), fragmentTab.tag)
                    .commit()
            }
        }
    }

    private fun animatePanelHeight(targetHeightPx: Int) {
        // For a positive target, bottomPanel is made VISIBLE (GONE when pageState is NONE) before
        // the animation, and isUploading becomes true when it ends. For a target of zero, the
        // content animates down first and only then is bottomPanel hidden and isUploading set to
        // false.
        val show = targetHeightPx > 0
        val currentBottomPanelButton = fragment.viewModel.pageState.value
        when {
            show -> {
                bottomLayout?.bottomPanel?.visibility = if (currentBottomPanelButton != CreatePanelButton.NONE) View.VISIBLE else View.GONE
                bottomLayout?.contentLayout?.apply {
                    ViewUtils.animateHeight(this, targetHeightPx) {
                        fragment.viewModel.isUploading.setValueOrPost(true)
                    }
                }
            }
            else -> {
                bottomLayout?.contentLayout?.apply {
                    ViewUtils.animateHeight(this, targetHeightPx) {
                        bottomLayout?.bottomPanel?.visibility = View.GONE
                        fragment.viewModel.isUploading.setValueOrPost(false)
                    }
                }
            }
        }
    }

    /**
     * Example for PRESET: a screen height of 2000px gives 1600px. CAMERA uses the larger of
     * panelHeightFor(context) and panelHeight.
     */
    private fun computePanelHeight(type: CreatePanelButton, context: UiContext) : Int {
        return when (type) {
            CreatePanelButton.KEYBOARD -> computeKeyboardHeight(context)
            CreatePanelButton.CAMERA -> maxOf(panelHeightFor(context), panelHeight)
            CreatePanelButton.PRESET -> (ResourceUtils.getScreenHeight(AppContext.get().getContext()) * 0.8f).roundToInt()
            CreatePanelButton.NONE -> 0
        }
    }
    private fun computeKeyboardHeight(context: UiContext): Int {
        // Every failure path returns panelHeightFor(context) and logs the reason, so callers
        // always get a height.
        val fallbackHeight = panelHeightFor(context)

        // 所有兜底时都返回默认值，并打印失败原因
        fun fallback(reason: String): Int {
            logHeight(fallbackHeight, "fallback:$reason")
            return fallbackHeight
        }

        // 1) 取 DecorView 与根 WindowInsets
        val decorView = fragment.activity?.window?.decorView
            ?: return fallback("no window")
        val rootInsets = decorView.rootView?.rootWindowInsets
            ?: return fallback("no rootInsets")

        // 2) 取 IME 的底部 inset
        val imeBottom = WindowInsetsCompat.toWindowInsetsCompat(rootInsets)
            .getInsets(WindowInsetsCompat.Type.ime())
            .bottom
        if (imeBottom <= 0) return fallback("imeBottom<=0")

        // 3) 用底栏父容器的“屏幕Y + 高度”得到“父容器底边的屏幕Y”
        val bottomPanel = bottomLayout?.bottomPanel
            ?: return fallback("no bottomLyt")
        val parentView = bottomPanel.parent as? View
            ?: return fallback("no parent")
        if (parentView.height <= 0) return fallback("parent.h<=0")

        val loc = IntArray(2)
        parentView.getLocationOnScreen(loc)
        // Screen Y of the parent's bottom edge: the top Y from getLocationOnScreen plus the
        // parent's height.
        val parentBottomYOnScreen = loc[1] + parentView.height

        // 4) 父容器底边以下、DecorView 以内的高度
        val decorMaxBottomY = decorView.height
        // Pixels between that edge and the decor view's height, which is taken as the bottom Y of
        // the screen; negative values are clamped to 0.
        val belowPxCutByScreen = (decorMaxBottomY - parentBottomYOnScreen).coerceAtLeast(0)

        // 5) 键盘到父容器实际需要的盖住高度 = 键盘到屏底的总距离 - 被屏裁掉的部分，至少 1dp
        val needCover = (imeBottom - belowPxCutByScreen).coerceAtLeast(1f.dpToPxRounded())

        logHeight(
            needCover,
            "ok imeBottom=$imeBottom decor.h=$decorMaxBottomY parent.bottomY=$parentBottomYOnScreen cut=$belowPxCutByScreen fallback=$fallbackHeight"
        )

        return needCover
    }

    // 简化一下日志输出
    private fun logHeight(px: Int, tag: String) {
        // Logs each result in both px and dp together with its reason tag.
        Logger.moduleLog(CreatorModule, "BottomPanelImpl") {
            "[KB] computeKeyboardPanelHeight=${px}px(${pxToDp(px.toFloat())}dp) reason=$tag"
        }
    }
}
