/*
 * Hosts one content fragment of type T in containerId and routes the back key through a StateFlow
 * counter so that dialogs can consume it first. onCreate runs its setup in a fixed order: the
 * optional fullscreen flag, the content view, finding or creating the fragment, then starting the
 * back-press collector. onBackPressed only increments the counter. The collector runs while the
 * activity is started and acts when it sees 1: it offers the press to BaseDialogFragments,
 * otherwise falls back to the framework's back handling, then resets the counter to 0 after 500
 * ms. Presses during that window raise the count above 1 and are ignored.
 */
package com.pelneren.moss.common.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.paging.BaseDialogFragment
import app.paging.BaseFragment
import android.view.WindowManager
import com.pelneren.moss.common.util.isFragmentActive
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 承载 [BaseDialogFragment]页面容器 Activity.
 *
 * 适用页面使用统一返回键处理
 *
 * Container view: [containerId] 默认为 android.R.id.content
 */
abstract class ContainerActivity<T : BaseFragment>: BaseActivity() {

    /** 创建容器内展示的内容 Fragment */
    abstract fun createContentFragment(): T

    open fun provideFragmentTag(): String? = fragmentTag

    open val layoutResId: Int = 0
    private var backEnabled = false
    private var fragmentTag: String? = null
    var fragmentRef: WeakReference<T> = WeakReference(null)

    val fragment: T? get() = fragmentRef.get()

    open val containerId: Int = android.R.id.content

    /** Pages that take the whole screen, status bar included. */
    open val fullScreen: Boolean = false
    /**
     * StateFlow skips repeated equal values, so only the change to 1 triggers handling, and
     * nothing is handled again until the counter is back at 0.
     */
    private val backPressCount: MutableStateFlow<Int> = MutableStateFlow(0)

    override val eventBusEnabled: Boolean
        get() = backEnabled

    fun initBackPressFlow() {
        lifecycleScope.launchWhenStarted {
            backPressCount.collect {
                if (it == 1) {
                    var hasConsumed = false
                    // Newest fragments are asked first, and once one active BaseDialogFragment has
                    // consumed the press the others are not asked.
                    supportFragmentManager.fragments.reversed().filterIsInstance<BaseDialogFragment>().forEach { fragment ->
                        if (!hasConsumed && fragment.isFragmentActive() && fragment.onBackPressed()) {
                            hasConsumed = true
                        }
                    }
                    if (!hasConsumed) {
                        callSuperOnBackPressed()
                    }
                    // 一段时间后重置计数器
                    delay(500)
                    backPressCount.value = 0
                }
            }
        }
    }

    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    open fun setupContentView() {
        if (layoutResId != 0) {
            setContentView(layoutResId)
        }
    }

    open fun ensureContentFragment(): Fragment {
        // Reuses a fragment already in containerId, such as one the FragmentManager restored after
        // recreation, and adds a new one only when none is found; the reference is weak so this
        // activity does not keep the fragment alive.
        val fragment = (supportFragmentManager.findFragmentById(containerId) as? T) ?: createContentFragment().also { contentFragment ->
            supportFragmentManager.beginTransaction().apply {
                add(containerId, contentFragment, provideFragmentTag())
            }.commit()
        }
        return fragment.also { fragmentRef = WeakReference<T>(it) }
    }

    override fun onBackPressed() {
        backPressCount.value += 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setupContentView()
        ensureContentFragment()
        initBackPressFlow()
    }

    companion object {
        const val TAG = "ContainerActivity"
        const val CONTAINER_DATA_BUNDLE = "CONTAINER_DATA_BUNDLE"
    }
}
