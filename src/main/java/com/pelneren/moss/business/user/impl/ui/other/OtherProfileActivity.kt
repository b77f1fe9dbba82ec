package com.pelneren.moss.business.user.impl.ui.other

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.pelneren.moss.common.ui.activity.ActivityConfig
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.business.user.api.OtherProfileArgs
import profile.OtherProfileFragment

class OtherProfileActivity : ContainerActivity<OtherProfileFragment>() {

    companion object {
        const val ARGS_KEY = "ARGS"

        fun start(context: Context?, args: OtherProfileArgs) {
            context?.let {
                val intent = Intent(it, OtherProfileActivity::class.java)
                // Uses the same nested Bundle as DetailActivity.start, so createFragment's
                // getBundleExtra receives the Bundle that holds the args.
                intent.putExtra(ARGS_KEY, bundleOf(ARGS_KEY to args))
                context.startActivity(intent)
            }
        }
    }

    private val config = ActivityConfig.defaultConfig()

    /* CN: 自行标记当前容器页面是否显示标题栏 EN: Mark whether the container page displays the title bar */
    fun isTitleBarVisible(): Boolean {
        return true
    }

    /* CN: 页面容器配置，通过此方法返回一个配置实例，配置实例中说明容器页的相关设置 EN: Page container configuration, return a configuration instance through this method, the configuration instance describes the relevant settings of the container page */
    fun activityConfig(): ActivityConfig {
        return config
    }

    /* CN: activity中绑定的目标页面，通过arguments传递参数 EN: Activity target page bound to activity, get arguments passed from activity */
    override fun createContentFragment(): OtherProfileFragment {
        val fragment = OtherProfileFragment()
        // Null when started without ARGS_KEY, leaving the fragment without arguments.
        fragment.arguments = intent.getBundleExtra(ARGS_KEY)
        return fragment
    }
}
