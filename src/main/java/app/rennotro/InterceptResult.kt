/*
 * Holds an intercepted response with its main-frame flag, extension flag and bundle.
 */
package app.rennotro

import android.webkit.WebResourceResponse
import com.mm.uniapp.base.AppBundle

class InterceptResult(
    val resp: WebResourceResponse,
    val forMainFrame: Boolean,
    val hasFileExtension: Boolean,
    val bundle: AppBundle? = null
)
