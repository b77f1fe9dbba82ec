/*
 * Shows an app-update prompt built from a CheckVersionResp passed in the arguments, and drives the
 * download and install of the new APK. newInstance puts the response into the argument bundle.
 * initViews then reads it lazily, fills in the texts and wires the buttons. onStart chooses
 * between installing a finished download for the same apkUrl, switching to the downloading view,
 * or showing the update button. Progress arrives through SettingRepository.downloadTaskLiveData,
 * which resetUpdateUi observes forever and dismissal stops observing; onChanged installs the file
 * or reports an error and closes. When the update is forced, the cancel button finishes all
 * activities and kills the process instead of closing the dialog.
 */
package app.setting.update

import android.app.Dialog
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import annotations.ClaymoreServiceLoader
import app.download.DownloadTask
import app.common3.ActivityTracker
import app.common3.dpToPxInt
import app.common3.openUrl
import app.log2.Logger
import app.params.getParcelableValue
import app.params.putContainerData
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.bean.version.CheckVersionResp
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import app.setting.binding.SettingUpdateAppDialogBinding
import com.pelneren.moss.common.util.installApk
import popup.SettingRepository

/**
 * 应用更新弹窗
 */
class AppUpdateDialog : CommonDialogFragment(), Observer<DownloadTask> {
    private val logTag = "AppUpdate"

    /** 当前对话框展示的版本检查信息 */
    val checkVersionResp: CheckVersionResp? by lazy { readVersionArgs() }

    override val layoutId = R.layout.setting_update_app_dialog

    /** 是否允许点击返回按钮关闭更新弹窗 */
    override val isDismissOnBack = false

    /** 视图绑定入口 */
    override val binding: SettingUpdateAppDialogBinding
        get() = super.binding as SettingUpdateAppDialogBinding

    companion object {
        /**
         * Stores data in a fresh argument bundle with putContainerData, which readVersionArgs
         * reads back with getParcelableValue; a dialog created any other way has a null
         * checkVersionResp, and initViews dismisses it.
         */
        fun newInstance(data: CheckVersionResp): AppUpdateDialog {
            return AppUpdateDialog().apply {
                val args = Bundle()
                args.putContainerData(data)
                arguments = args
            }
        }
    }


    private fun readVersionArgs(): CheckVersionResp? {
        return arguments?.getParcelableValue<CheckVersionResp>()
    }

    override fun bindView(view:View):SettingUpdateAppDialogBinding = SettingUpdateAppDialogBinding.bind(view)

    /**
     * 弹窗控件初始化完成后进入的回调方法,用于初始化UI和注册监听
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without version info nothing can be shown, so the dialog closes at once and no click or
        // dismiss listeners are registered.
        if (checkVersionResp == null) {
            dismissSafely()
            return
        }
        binding.okButton.setOnClickListener { onUpdateClicked(it) }
        binding.cancelButton.setOnClickListener { onExitClicked(it) }
        // 关闭窗口时移除下载任务的监听
        addOnDismissListener {
            // The observer was added with observeForever, which is not tied to any lifecycle, so
            // it has to be removed here or updates would keep reaching a closed dialog.
            SettingRepository.downloadTaskLiveData.removeObserver(this)
        }
        // The force-unwrap cannot fail, because the null case returned above.
        bindVersionInfo(checkVersionResp!!)
    }

    private fun onExitClicked(view: View) {
        dismissOrExit()
    }

    /**
     * 最新版本下载任务的更新回调
     * @param t 下载任务
     */
    override fun onChanged(t: DownloadTask) {
        Logger.emitInfo(logTag) { "updateTask:$t" }
        showProgress(binding, t.progress)
        // Installs only when the task succeeded and its file still exists on disk; if installApk
        // reports the file as invalid, the source URL is opened so the user can download it again.
        if (t.success && (t.file?.exists() == true)) {
            installApk(t.file!!) { valid: Boolean ->
                if (!valid) {
                    //非法文件,需重新下载
                    openUrl(context, t.sourceUrl)
                }
            }
            // The dialog is closed right after the install is requested, without waiting for the
            // validity callback.
            dismissSelf()
            return
        }
        // A failed task shows a retry toast and closes the dialog; a task that is still running
        // only updates the progress above.
        if (t.error) {
            ResourceUtils.showToast(R.string.network_error_retry)
            dismissSelf()
        }
    }

    /**
     * 执行发起下载更新动作
     */
    private fun startUpdateTask() {
        // Hands the version info and this dialog to the first AppUpdateStarter the service loader
        // finds; the force-unwrap relies on initViews having confirmed checkVersionResp is
        // present.
        ClaymoreServiceLoader.loadFirst(AppUpdateStarter::class.java).start(checkVersionResp!!, this)
    }

    override fun onStart() {
        super.onStart()
        // A missing or empty apkUrl leaves nothing to download, so the dialog closes.
        if (checkVersionResp?.apkUrl.isNullOrEmpty()) {
            dismiss()
        } else {
            val updateTask = SettingRepository.downloadTaskLiveData
            // A task whose sourceUrl equals this apkUrl belongs to this version. For example, a
            // task at 40% for the same URL goes to resetUpdateUi and resumes showing progress,
            // while a successful task with an existing file is installed immediately.
            if (updateTask.value?.sourceUrl == checkVersionResp?.apkUrl) {
                if (updateTask.value!!.success && (updateTask.value!!.file?.exists() == true)) {
                    installApk(updateTask.value!!.file!!) { valid: Boolean ->
                        if (!valid) {
                            //非法文件,需重新下载
                            val task = updateTask.value ?: return@installApk
                            // The task is read again inside the callback because the LiveData
                            // value may have changed or been cleared by the time validation
                            // finishes.
                            val url = task.sourceUrl ?: return@installApk
                            openUrl(context, url)
                        }
                    }
                } else {
                    resetUpdateUi()
                }
            } else {
                // No task for this version yet: show the update button and hide the progress bar.
                binding.okButton.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE;
            }
        }
    }

    /**
     * 切换到下载中的界面, 并注册下载任务观察
     */
    fun resetUpdateUi() {
        showDownloading(binding)
        //绑定下载任务实时更新回调
        SettingRepository.downloadTaskLiveData.observeForever(this)
    }

    /**
     * 在主线程关闭当前更新对话框
     */
    private fun dismissSelf() {
        // Wraps dismiss in runOnMainThread so the dialog can be closed from any calling thread.
        ResourceUtils.runOnMainThread { this.dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Padding on the decor view is cleared so that the 280dp width set next is all
            // available to the content; the height follows the content.
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setLayout(280f.dpToPxInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * 显示下载中状态的UI
     */
    fun showDownloading(viewBinding: SettingUpdateAppDialogBinding) {
        viewBinding.okButton.visibility = View.GONE
        viewBinding.progressBar.visibility = View.VISIBLE
        //更新按钮UI
        viewBinding.cancelButton.run {
            // Only a non-forced update renames cancel to the background-update text. A forced
            // update, or a null response, keeps the exit label from bindVersionInfo, so cancel
            // still quits the app.
            if (checkVersionResp?.isForceUpdate == false) {
                buttonTextStr = ResourceUtils.getString(R.string.background_update)
            }
        }
    }

    /**
     * 显示下载进度
     * @param viewBinding 弹窗的视图绑定
     * @param progress 下载进度, 从0-100
     */
    fun showProgress(viewBinding: SettingUpdateAppDialogBinding, progress: Int) {
        // Clamps the value into 0..100; for example, -5 is shown as 0% and 120 as 100%.
        val p = progress.coerceAtLeast(0).coerceAtMost(100)
        viewBinding.progressBar.setProgress(p)
        viewBinding.messageText.text =
            ResourceUtils.getString(R.string.updating) + "$p%"
    }

    /**
     * 更新按钮点击事件
     * @param v 点击事件来源
     */
    private fun onUpdateClicked(v: View) {
        startUpdate()
    }

    /**
     * 显示当前版本UI
     * @param v 当前版本信息
     */
    fun bindVersionInfo(v: CheckVersionResp) {
        //更新是否强制的提示
        binding.messageText.text = if (v.isForceUpdate) {
            ResourceUtils.getString(R.string.app_version_too_low)
        } else {
            ResourceUtils.getString(R.string.new_version_tips)
        }
        //更新的详细说明
        binding.titleText.text = v.updateDescription
        //ok按钮
        binding.okButton.buttonTextStr = ResourceUtils.getString(R.string.update_now)
        //取消按钮
        binding.cancelButton.buttonTextStr =
            ResourceUtils.getString(
                //强制更新提示退出
                if (v.isForceUpdate) R.string.exit else R.string.update_later
            )
    }

    /**
     * 退出应用或者关闭当前页
     */
    private fun dismissOrExit() {
        //如果强制更新 逻辑是退出APP
        if (checkVersionResp?.isForceUpdate == true) {
            //退出应用
            ActivityTracker.currentActivity()?.finishAffinity()
            //杀死进程
            Process.killProcess(Process.myPid())
        } else {
            //关闭窗口
            dismissSelf()
        }
    }

    /**
     * 开始进行更新动作
     */
    fun startUpdate() {
        // The start is posted to the main thread; it must run only after initViews has confirmed
        // checkVersionResp is non-null.
        ResourceUtils.runOnMainThread { startUpdateTask() }
    }

}
