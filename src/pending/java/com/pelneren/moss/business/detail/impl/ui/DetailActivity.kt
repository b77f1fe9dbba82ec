package com.pelneren.moss.business.detail.impl.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import detail.DetailFragment
import com.pelneren.moss.common.ui.activity.ActivityConfig
import com.pelneren.moss.common.ui.activity.ContainerActivity
import ids.DetailId
import detailargs.DetailArgs

class DetailActivity : ContainerActivity<DetailFragment>() {

    companion object {
        const val ARGS_KEY = "ARGS"

        /**
         * Does nothing when context is null. The intent carries no new-task flag, so a
         * non-activity context may fail to start it.
         */
        fun start(context: Context?, args: DetailArgs) {
            context?.let {
                val intent = Intent(it, DetailActivity::class.java)
                // The args are wrapped in a Bundle under ARGS_KEY, and that Bundle is stored under
                // ARGS_KEY again, so createFragment can hand the whole Bundle to the fragment as
                // its arguments.
                intent.putExtra(ARGS_KEY, bundleOf(ARGS_KEY to args))
                context.startActivity(intent)
            }
        }

        fun createContract(): ActivityResultContract<DetailArgs, DetailArgs> {
            return DetailContract()
        }

        private class DetailContract : ActivityResultContract<DetailArgs, DetailArgs>() {
            override fun createIntent(context: Context, input: DetailArgs): Intent {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra(ARGS_KEY, bundleOf(ARGS_KEY to input))
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): DetailArgs {
                // The result is read directly as a parcelable under ARGS_KEY, not through the
                // nested Bundle used on launch. A missing intent or extra yields DetailArgs with
                // empty ids instead of null, so callers should check for empty values.
                return intent?.getParcelableExtra(ARGS_KEY) ?: DetailArgs("", DetailId(""))
            }
        }
    }

    /**
     * Created once per activity instance, and activityConfig returns this same instance each time.
     */
    private val config = ActivityConfig.defaultConfig()

    /* CN: 自行标记当前容器页面是否显示标题栏 EN: Mark whether the container page displays the title bar */
    override fun isTitleBarVisible(): Boolean {
        return true
    }

    /* CN: 页面容器配置，通过此方法返回一个配置实例，配置实例中说明容器页的相关设置 EN: Page container configuration, return a configuration instance through this method, the configuration instance describes the relevant settings of the container page */
    override fun activityConfig(): ActivityConfig {
        return config
    }

    /* CN: activity中绑定的目标页面，通过arguments传递参数 EN: Activity target page bound to activity, get arguments passed from activity */
    override fun createFragment(): DetailFragment {
        val fragment = DetailFragment()
        // Null if the activity was started without the ARGS_KEY bundle; the fragment then gets no
        // arguments.
        fragment.arguments = intent.getBundleExtra(ARGS_KEY)
        return fragment
    }
}
