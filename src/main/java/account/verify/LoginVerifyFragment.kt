/*
 * Shows a dialog fragment that reads its login parameters from the arguments and, for the GOOGLE
 * login type, hands itself to a handler loaded through ClaymoreServiceLoader. Parameters are
 * parsed lazily on their first read in onCreate. If no parameters can be read, the host activity
 * is closed.
 */
package account.verify

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import app.paging.BaseDialogFragment
import app.params.BundleKey
import app.params.readValueQuietly
import com.pelneren.moss.account.R
import app.account.ui.LoginVerifyFragmentBinding
import com.pelneren.moss.account.util.LoginType
import com.pelneren.moss.account.util.LoginVerifyParams
import com.pelneren.moss.common.util.finishHostActivity

/**
 * [LoginVerifyFragment]
 * 该 Fragment 用于处理 Google 登录时的验证事件。
 */
class LoginVerifyFragment(private val layoutRes: Int = R.layout.account_verify_fragment) : BaseDialogFragment(), EventListener2 {

    // <editor-fold defaultstate="collapsed" desc="装载处理器">
    // 默认场景的 ServiceLoader
    private val navigator: EventListener2 = ClaymoreServiceLoader.loadFirst(EventListener2::class.java)

    /**
     * [parseParams] 解析 Navigation 传递过来的场景参数
     */
    val params: LoginVerifyParams by lazy { parseParams() }

    /**
     * [createViewBinding] 创建 ViewBinding
     */
    override fun createBinding(view: View): ViewBinding {
        // The layout given as layoutRes has to contain the views this binding expects, or binding
        // fails.
        return LoginVerifyFragmentBinding.bind(view)
    }

    /**
     * [onCreate] 生命周期触发点
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading params here runs parseParams for the first time, so the arguments must already
        // be set; any type other than GOOGLE, including the DEFAULT fallback, does nothing.
        when (params.loginType) {
            LoginType.GOOGLE -> {
                onEvent()
            }
            else -> {}
        }
    }

    /**
     * [getLayoutResId] 多场景复用布局封装辅助方法
     */
    override val layoutId: Int get() = layoutRes
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="事件处理入口">
    // 事件处理入口
    override fun LoginVerifyFragment.onEvent() {
        // Runs navigator's onEvent extension with this fragment as its receiver, so the loaded
        // handler acts on this fragment.
        with(navigator) { this@onEvent.onEvent() }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="参数解析">
    /**
     * [parseParams] 解析当前界面参数
     */
    private fun parseParams() : LoginVerifyParams {
        val bundle = arguments

        // A null bundle gives null here, which falls through to the default below.
        return bundle?.readValueQuietly(BundleKey("LOGIN_VERIFY_PARAMS", LoginVerifyParams::class.java))
            ?: LoginVerifyParams(LoginType.DEFAULT).also {
                // The host activity is finished, yet a DEFAULT value is still returned so that
                // params stays non-null.
                finishHostActivity()
            }
    }
    // </editor-fold>
}
