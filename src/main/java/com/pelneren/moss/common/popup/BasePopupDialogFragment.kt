/*
 * A DialogFragment base that shows itself using its PopupInfo id as the fragment tag and collects
 * result listeners. When the fragment is destroyed, it passes the current resultCode to each
 * listener in the order they were added.
 */
package com.pelneren.moss.common.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.popup.PopupHost

/**
 * 基础弹窗 Fragment
 * 
 * 1. 继承 PopupHost 接口
 * 2. 使用 PopupInfo 管理配置
 * 3. 支持结果回传
 */
open class BasePopupDialogFragment : DialogFragment(), PopupHost {

    /**
     * 弹窗信息 - 包含 id、优先级和配置
     */
    override var info: PopupInfo = PopupInfo.create(id = PopupInfo.generateKey())

    /**
     * 结果回传机制
     */
    private val listeners = mutableListOf<(Int) -> Unit>()

    /**
     * 结果码
     */
    var resultCode: Int = -9529

    /**
     * 通知结果
     */
    override fun notifyResult(resultCode: Int) {
        super<PopupHost>.notifyResult(resultCode)
    }

    /**
     * 添加结果监听器
     * 
     * @param listener 结果回调
     */
    override fun addResultListener(listener: (Int) -> Unit) {
        // Listeners are only invoked from onDestroy through notifyListeners, and adding the same
        // lambda twice means it is called twice.
        listeners.add(listener)
    }

    override fun showIn(fragmentManager: FragmentManager) {
        // Because info.id is used as the tag, the default info gives each instance a generated
        // tag.
        showSafely(fragmentManager, info.id)
    }

    override fun isShowing(): Boolean {
        // Returns false whenever dialog is null, before the dialog is created or after it is gone.
        return dialog?.isShowing ?: false
    }

    /**
     * 通知监听器
     */
    protected fun notifyListeners(actualResultCode: Int) {
        listeners.forEach { it(actualResultCode) }
    }

    override fun onDestroy() {
        // Listeners run after super.onDestroy() and receive whatever resultCode holds at that
        // point; if nothing assigned it, they get its initial value.
        super.onDestroy()
        // 以当前结果码通知监听器
        notifyListeners(resultCode)
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            // If the base onStart throws a RuntimeException, the dialog is dismissed instead of
            // the exception propagating.
            dismissAllowingStateLoss()
        }
    }

    fun showSafely(fragmentManager: FragmentManager, tag: String) {
        // DialogFragment.show() uses a normal commit, which throws once state is saved, so in that
        // case the fragment is added with a commit that tolerates state loss.
        if (fragmentManager.isStateSaved) {
            // 通过 FragmentTransaction 添加
            fragmentManager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
        } else {
            // 使用 DialogFragment.show() 显示
            this.show(fragmentManager, tag)
        }
    }

    companion object {
        const val TAG = "BasePopupDialog"
    }
}
