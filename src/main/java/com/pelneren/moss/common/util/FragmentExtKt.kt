package com.pelneren.moss.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.common3.ActivityObserver
import app.common3.dpToPxRounded

/** 事件 Bundle 的 key */
internal const val EVENT_BUNDLE_KEY = "KEY_EVENT_BUNDLE"

/**
 * 指示Fragment的 View 是否被销毁
 *
 * The result is true if the Fragment's view is destroyed, and false otherwise.
 */
val Fragment?.isViewDestroyed
    get() = (this == null) || (view == null) || (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED)

/**
 * An optimized way to get the parent fragment of specific type
 *
 * 按指定类型访问父Fragment, 递归最近部分.
 *
 */
internal inline fun <reified T : Fragment> Fragment.findParentFragment(): T? {
    var parentFragment = parentFragment
    while (parentFragment != null) {
        if (parentFragment is T) {
            return parentFragment
        }
        parentFragment = parentFragment.parentFragment
    }
    return null
}

/** action 会在 fragment resume 后执行, 单次执行 */
/** The intent of the activity the fragment is attached to. */
val Fragment.intent: Intent get() = requireActivity().intent

fun Fragment.runWhenResumed(action: () -> Unit) {
    if (isResumed) {
        action()
    } else {
        // The observer stays registered until an ON_RESUME arrives. If the fragment is destroyed
        // first, the action never runs.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    action()
                    // Removing the observer after the first resume keeps the action to a single
                    // run, even if the fragment pauses and resumes again.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}

/**
 * 封装了 fragment 是否有效的校验逻辑, 防止意外崩溃
 */
fun DialogFragment.dismissSafely() {
    // Skipping inactive fragments avoids dismissing after detach, and the state-loss variant
    // avoids the exception raised after the state is saved.
    if (isFragmentActive) {
        dismissAllowingStateLoss()
    }
}

/**
 * 安全获取宿主 Activity 执行操作
 *
 * @param action T 是操作结果
 *
 * The result is T or null, depending on whether the activity is alive or not.
 */
fun <T> Fragment.withActivity(action: AppCompatActivity.() -> T): T? {
    return getAliveActivity()?.let { action(it) }
}

/**
 * Hide the system bars
 *
 * 隐藏 Activity 或 Dialog 的系统栏
 *
 */
fun Fragment?.hideSystemBars() {
    // Does nothing for a null, detached, or finishing fragment. A dialog fragment targets its own
    // dialog window rather than the activity's window.
    if (this == null || !isFragmentActive) {
        return
    }
    val decorView = if (this is DialogFragment) {
        dialog?.window?.decorView
    } else {
        activity?.let { ActivityObserver.getDecorView(it) }
    } ?: return

    ViewCompat.getWindowInsetsController(decorView)?.hide(WindowInsetsCompat.Type.systemBars())
}

// 获取 ViewPager 中 Fragment 的 tag
fun ViewPager.getPagerFragmentTag(position: Int): String {
    // The cast to FragmentPagerAdapter throws if the adapter is null or of another type. The tag
    // only matches what the fragment manager stored when the pager used that adapter's getItemId.
    return "android:switcher:${id}:${(adapter as FragmentPagerAdapter).getItemId(position)}"
}

/**
 * Perform an action with the ViewLifecycleOwner.
 *
 * 获取 ViewLifecycleOwner 执行操作
 *
 */
fun Fragment.withViewLifecycleOwner(block: LifecycleOwner.() -> Unit) {
    // viewLifecycleOwner throws if no view exists, so call this only between onCreateView and
    // onDestroyView.
    block(viewLifecycleOwner)
}

// 没有 Fragment 时等到下一个 Fragment attach 后回调, 否则立即回调
internal fun FragmentManager.runWhenNoFragments(callback: () -> Unit) {
    if (fragments.isEmpty()) {
        // With no fragments yet, the callback waits for the first attach and then runs once. It
        // does not wait until the manager is empty again.
        addFragmentOnAttachListener(object : FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                callback.invoke()
                // The listener removes itself, so later attaches do not repeat the callback.
                removeFragmentOnAttachListener(this)
            }
        })
    } else {
        callback.invoke()
    }
}

/** 每次 ViewLifecycleOwner 可用时执行 block */
inline fun Fragment.observeViewLifecycleOwner(crossinline block: LifecycleOwner.() -> Unit) {
    // The live data is observed with the fragment as owner, so block runs once for each view
    // created while the fragment lives. The null emitted when the view is destroyed is skipped.
    viewLifecycleOwnerLiveData.observe(this) {
        it?.apply(block)
    }
}

/**
 * Finish fragment host activity
 *
 * 安全关闭宿主 Activity
 *
 */
fun Fragment.finishHostActivity() {
    withActivity {
        finish()
    }
}

/**
 * Finish fragment host activity after finishing the current activity's transition animations.
 *
 * 安全关闭宿主 Activity, 带退场动画
 *
 */
internal fun Fragment.finishHostActivityAfterTransition() {
    withActivity {
        finishAfterTransition()
    }
}

/**
 *  An optimized way to get the fragment of specific type by ID
 *
 *  按指定 FragmentId 访问子 Fragment 高性能版本
 *
 */
internal inline fun <reified T : Fragment> Fragment.findChildFragmentById(@IdRes viewId: Int): T? {
    return childFragmentManager.findFragmentById(viewId) as? T
}

/**
 *  An optimized way to get the fragment of specific type by tag
 *
 *  按指定 Tag 访问子 Fragment 高性能版本
 *
 */
internal inline fun <reified T : Fragment> Fragment.findChildFragmentByTag(tag: String): T? {
    return childFragmentManager.findFragmentByTag(tag) as? T
}

/**
 * An optimized way to get the fragment of specific type by tag
 *
 * 按指定 Tag 访问 Fragment , 高性能版本
 *
 */
internal inline fun <reified T : Fragment> FragmentManager.findFragmentByTag(tag: String): T? {
    return findFragmentByTag(tag) as? T
}

/**
 * An optimized way to get the fragment of specific type by pager position
 *
 * 访问 ViewPager 中指定索引的 Fragment , 高性能版本
 *
 */
internal inline fun <reified T : Fragment> ViewPager.findPagerFragment(
    fragmentManager: FragmentManager,
    position: Int
): T? {
    // A null adapter returns null before the unchecked cast inside getPagerFragmentTag can throw.
    return adapter?.let {
        fragmentManager.findFragmentByTag(getPagerFragmentTag(position)) as? T
    }
}

/**
 * Return the actionbar height from the theme, or default 44 dp if failed
 *
 * 获取 Actionbar 高度属性值, 或默认 44 dp
 *
 */
internal val Fragment.actionbarHeight: Int
    get() = activity?.theme?.let { resolveActionBarSize(it) } ?: dpToPxRounded(44f)

/**
 * 返回指定 View所属 Fragment 或其父 Fragment(对象状态合法)
 *
 */
internal val View.visibleFragment: Fragment?
    get() {
        // With no parent, the view is not in a hierarchy, so no lookup is made. A fragment whose
        // view is destroyed is also treated as absent.
        return parent?.let { findFragmentForView() }.takeIf {
            it != null && !it.isViewDestroyed
        }
    }

/**
 * 获取所有子 Fragment
 *
 */
internal val Fragment.childFragments: List<Fragment>
    get() = childFragmentManager.fragments

/**
 * 查询 View 所属 Fragment,(逐级向上 if-else => 链表遍历)
 *
 */
internal fun View.findFragmentForView(): Fragment? {
    var curView: View? = this
    while (curView != null) {
        val fragment = curView.attachedFragment
        if (fragment != null) {
            return fragment
        }
        // The walk stops at the first non-View parent, such as the view root, and returns null.
        curView = curView.parent as? View
    }
    return null
}

/**
 * 获取Activity 的 Intent
 *
 */
internal val Fragment.hostIntent: Intent
    get() = activity?.intent ?: Intent()

/**
 * 获取 ViewPager 中指定 Fragment 的 ItemId
 *
 */
internal fun Fragment.getPagerItemId(): Long? {
    // Relies on the tag format built by getPagerFragmentTag, "android:switcher:<id>:<itemId>",
    // where the item id sits at index 3 after splitting on ":". Any other tag, or a tag with extra
    // colons, gives null rather than throwing.
    return tag?.split(":")?.getOrNull(3)?.toLongOrNull()
}

/**
 * 获取 View 最近挂载/挂载过的 Fragment 的当前声明周期状态
 *
 */
internal fun View.getLifecycleState(): Lifecycle.State? {
    return findFragmentForView()?.lifecycle?.currentState
}

/**
 * 获取 Fragment 最近挂载/挂载过的 Active Activity
 *
 */
internal fun Fragment.getAliveActivity(): AppCompatActivity? {
    // The cast fails with a ClassCastException if the host activity is alive but not an
    // AppCompatActivity.
    return activity.takeIf { it != null && !it.isFinishing && !it.isDestroyed } as AppCompatActivity?
}

/**
 * 获取挂载在 View 身上的 Fragment
 *
 */
internal val View.attachedFragment: Fragment?
    get() = getTag(R.id.fragment_container_view_tag) as? Fragment

/**
 * Show the system bars
 *
 * 显示 Activity 或 Dialog 的系统栏
 *
 */
fun Fragment?.showSystemBars() {
    // Mirrors hideSystemBars. A dialog fragment acts on its dialog window, otherwise the host
    // activity's decor view is used.
    if (this == null || !isFragmentActive) {
        return
    }
    val decorView = if (this is DialogFragment) {
        dialog?.window?.decorView
    } else {
        activity?.let { ActivityObserver.getDecorView(it) }
    } ?: return

    ViewCompat.getWindowInsetsController(decorView)?.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * Check if the Fragment is inactive
 *
 * 检查 Fragment 是否无效 (未附加)
 *
 */
fun Fragment.isFragmentInactive(): Boolean {
    return !isFragmentActive
}

/**
 * Check if the Fragment is visible within hierarchy
 *
 * 检查 Fragment 及其父 Fragment 中是否都可见
 *
 */
fun Fragment.isVisibleInHierarchy(): Boolean {
    // Every ancestor must be visible as well. Recursion ends at the top-level fragment, whose
    // missing parent counts as visible.
    return isVisible && parentFragment?.isVisibleInHierarchy() ?: true
}

/**
 * 检查 Activity 状态是否有效
 *
 */
fun Activity.isActivityActive(): Boolean {
    return !isFinishing
}

/**
 *
 * Check if the [Context] is active
 *
 * 递归获取指定 Context 所属 Activity 状态
 *
 */
internal fun Context.isContextActive(): Boolean {
    // Unwraps ContextWrapper layers until an Activity is found. A non-Activity base such as the
    // application context yields false.
    return when (this) {
        is Activity -> isActivityActive()
        is ContextWrapper -> baseContext.isContextActive()
        else -> false
    }
}

/**
 * Check if the Fragment is active
 *
 * 检查 Fragment 及其 Activity 状态是否有效
 *
 */
val Fragment.isFragmentActive: Boolean
    get() {
        val activity = activity
        // Requires the fragment to be added, to have an activity, and for that activity not to be
        // finishing. A destroyed but not finishing activity still passes.
        return activity != null && isAdded && !activity.isFinishing
    }

/**
 * Check if the FragmentManager can commit
 *
 * 未主动触发 Fragment save 事件的 FragmentManager 才会返回true
 *
 */
val FragmentManager.canCommit: Boolean
    get() = !isStateSaved
