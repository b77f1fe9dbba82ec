/*
 * Builds and shows bottom info dialogs: each public method creates a BottomInfoDialogFragment
 * through its newInstance factory, copies the caller's click callbacks onto it, then shows it. The
 * first three methods map their arguments onto the fragment directly, and the last two are
 * shortcuts that forward to showInfoDialogWithOptions. Callbacks receive the fragment itself, so
 * the caller decides when to dismiss it.
 */
package com.pelneren.moss.common.ui.dialog.info

import androidx.fragment.app.FragmentManager

object InfoDialogHelper {
    // 通用带内容的底部提示弹窗
    fun showBottomInfoDialog(
        fragmentManager: FragmentManager,
        content: CharSequence,
        actionText: String? = null,
        primaryText: String? = null,
        secondaryText: String? = null,
        imageUrl: String? = null,
        onActionClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onPrimaryClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onSecondaryClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onDismissClick: ((BottomInfoDialogFragment) -> Unit)? = null
    ) {
        // Callbacks are assigned inside apply, before show() below, so they are on the fragment
        // before the FragmentManager transaction adds it; a null argument is assigned as null.
        val dialog = BottomInfoDialogFragment.newInstance(
            content = content,
            actionText = actionText,
            primaryButtonText = primaryText,
            secondaryButtonText = secondaryText,
            imageUrl = imageUrl
        ).apply {
            // 设置内容点击回调
            this.onActionClick = onActionClick
            // 设置确定按钮点击回调
            this.onPrimaryClick = onPrimaryClick
            // 设置取消按钮点击回调
            this.onSecondaryClick = onSecondaryClick
            // 设置关闭按钮点击回调
            this.onDismissClick = onDismissClick
        }
        // Every helper here shows under this same tag, so FragmentManager.findFragmentByTag cannot
        // tell which helper opened the dialog.
        dialog.show(fragmentManager, "BottomInfoDialog")
    }

    // 通用带标题和内容的底部提示弹窗
    fun showTitledBottomInfoDialog(
        fragmentManager: FragmentManager,
        title: String,
        content: CharSequence,
        imageUrl: String? = null,
        actionText: String? = null,
        primaryText: String? = null,
        secondaryText: String? = null,
        onActionClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onPrimaryClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onSecondaryClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onDismissClick: ((BottomInfoDialogFragment) -> Unit)? = null
    ) {
        // Same flow as showBottomInfoDialog with a title added; the two methods list imageUrl and
        // the texts in different orders, so a caller using positional arguments cannot switch
        // between them unchanged.
        val dialog = BottomInfoDialogFragment.newInstance(
            title = title,
            content = content,
            imageUrl = imageUrl,
            actionText = actionText,
            primaryButtonText = primaryText,
            secondaryButtonText = secondaryText
        ).apply {
            // 设置内容点击回调
            this.onActionClick = onActionClick
            // 设置确定按钮点击回调
            this.onPrimaryClick = onPrimaryClick
            // 设置取消按钮点击回调
            this.onSecondaryClick = onSecondaryClick
            // 设置关闭按钮点击回调
            this.onDismissClick = onDismissClick
        }
        dialog.show(fragmentManager, "BottomInfoDialog")
    }

    // 带标题的信息弹窗
    fun showInfoDialogWithOptions(
        fragmentManager: FragmentManager,
        title: String,
        content: CharSequence,
        primaryText: String? = null,
        secondaryText: String? = null,
        trackingPrefix: String? = null,
        onPrimaryClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onSecondaryClick: ((BottomInfoDialogFragment) -> Unit)? = null,
        onDismissClick: ((BottomInfoDialogFragment) -> Unit)? = null
    ) {
        // Unlike the two methods above, this one sets no image, action text or action callback,
        // and it is the only one that sets trackingPrefix.
        val dialog = BottomInfoDialogFragment.newInstance(
            title = title,
            content = content,
            primaryButtonText = primaryText,
            secondaryButtonText = secondaryText
        ).apply {
            // 设置埋点前缀
            this.trackingPrefix = trackingPrefix
            // 设置确定按钮点击回调
            this.onPrimaryClick = onPrimaryClick
            // 设置取消按钮点击回调
            this.onSecondaryClick = onSecondaryClick
            // 设置关闭按钮点击回调
            this.onDismissClick = onDismissClick
        }
        dialog.show(fragmentManager, "BottomInfoDialog")
    }

    // 简化版本：单按钮弹窗
    fun showOkDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: CharSequence,
        okText: String = "",
        onOk: ((BottomInfoDialogFragment) -> Unit)? = null
    ) {
        // okText is non-null, so the fragment always gets a primary button text, while
        // secondaryText is forced to null; the secondary and dismiss callbacks fall back to their
        // null defaults.
        showInfoDialogWithOptions(
            fragmentManager = fragmentManager,
            title = title,
            content = message,
            primaryText = okText,
            secondaryText = null,
            onPrimaryClick = onOk
        )
    }

    // 简化版本：确认弹窗
    fun showConfirmDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: CharSequence,
        confirmText: String = "",
        cancelText: String = "",
        onConfirm: (BottomInfoDialogFragment) -> Unit,
        onCancel: ((BottomInfoDialogFragment) -> Unit)? = null
    ) {
        // onConfirm is required and becomes the primary callback, onCancel maps to the secondary
        // one, and no dismiss callback is forwarded, so onDismissClick stays null.
        showInfoDialogWithOptions(
            fragmentManager = fragmentManager,
            title = title,
            content = message,
            primaryText = confirmText,
            secondaryText = cancelText,
            onPrimaryClick = onConfirm,
            onSecondaryClick = onCancel
        )
    }
}
