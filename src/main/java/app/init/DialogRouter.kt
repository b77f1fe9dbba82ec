/*
 * Routes links tapped inside ConfirmDialog to the first Navigator found by ClaymoreServiceLoader,
 * with the binding declared through ComponentBinding.
 */
package app.init

import android.content.Context
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.relink.Navigator
import com.pelneren.moss.common.ui.dialog.ConfirmDialog

/**
 * 弹窗中链接的路由实现，交由 [Navigator] 打开
 */
@ComponentBinding(ConfirmDialog.Router::class)
public class DialogRouter : ConfirmDialog.Router {
    override fun openUrl(context: Context, url: String) {
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(context, url)
    }
}
