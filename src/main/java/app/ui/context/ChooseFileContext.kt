/*
 * Lets a fragment pick content URIs with the system picker and returns only those whose MIME type
 * matches the registered filters. Registration sets up the launchers and filters; chooseFile then
 * stores the callback and limit and starts one launcher, whose result goes through deliverResults
 * to be filtered, trimmed to the limit and handed to the callback.
 */
package app.ui.context

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import appenv.AppContext

open class ChooseFileContext : FileChooser {

    private var singleLauncher: ActivityResultLauncher<String>? = null
    private var multiLauncher: ActivityResultLauncher<String>? = null
    private var callback: ((List<Uri>) -> Unit)? = null
    private val mimeFilters = mutableListOf<String>()
    private var multiple = true
    private var limit: Int = Int.MAX_VALUE

    override fun Fragment.registerChooseFileContext(
        filterTypes: List<String>?,
        multiple: Boolean
    ) {
        // Without filters no launcher is registered, so later chooseFile calls launch nothing.
        if (filterTypes.isNullOrEmpty()) {
            return
        }
        mimeFilters.addAll(filterTypes)
        this@ChooseFileContext.multiple = multiple

        singleLauncher =
            registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                onMultipleResult(uris)
            }

        multiLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                onSingleResult(uri)
            }
    }

    override fun chooseFile(limit: Int, callback: (List<Uri>) -> Unit) {
        this.callback = callback
        this.limit = limit

        // A single filter is launched as is, several fall back to any type
        val acceptArg = if (mimeFilters.size == 1) mimeFilters[0] else "*/*"
        if (multiple) {
            singleLauncher?.launch(acceptArg)
        } else {
            multiLauncher?.launch(acceptArg)
        }
    }

    private fun onSingleResult(uri: Uri?) {
        deliverResults(listOfNotNull(uri))
    }

    private fun onMultipleResult(uri: List<Uri>?) {
        deliverResults(uri ?: emptyList())
    }

    /**
     * Uses the content resolver's type, else the URI's file extension, e.g. .jpg gives image/jpeg;
     * null when both fail.
     */
    private fun resolveMimeType(context: Context, uri: Uri): String? {
        context.contentResolver.getType(uri)?.let { return it }
        val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    private fun deliverResults(filtered: List<Uri>) {
        // A cancelled pick gives an empty list: the limit resets and the callback is not called.
        if (filtered.isEmpty()) {
            limit = Int.MAX_VALUE
            return
        }

        val validUriList = mutableListOf<Uri>()
        filtered.forEach {
            val mimeType = resolveMimeType(AppContext.instance.appContext, it)
            val matches = mimeFilters.any { filter ->
                if (filter == "*/*") {
                    true
                } else if (filter.endsWith("/*")) {
                    val prefix = filter.substringBefore("/")
                    mimeType?.startsWith("$prefix/") == true
                } else {
                    mimeType == filter
                }
            }
            if (matches) {
                validUriList.add(it)
            }
        }

        if (validUriList.isNotEmpty()) {
            // Five matches with limit 3 deliver the first three; the limit resets on every path,
            // while the callback stays stored.
            val trimmed = if (validUriList.size > limit) validUriList.take(limit) else validUriList

            // Reset state after delivering
            limit = Int.MAX_VALUE
            callback?.invoke(trimmed)
        } else {
            limit = Int.MAX_VALUE
        }
    }
}
