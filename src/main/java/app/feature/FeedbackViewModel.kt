/*
 * Backs a feedback form: it holds the chosen issue option, description, contact text and a list of
 * picked images (with an add-button entry) as LiveData for the screen. Derived LiveData give
 * character counters, an image count hint and whether submitting is allowed. submit uploads every
 * picked image in parallel and stops at the first failed upload. If all succeed, it posts the form
 * as JSON and reports the parsed result back on the main thread.
 */
package app.feature

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import annotations.ClaymoreServiceLoader
import app.common3.jsonObjectOf
import app.common3.mergeTwoWithFlag
import app.common3.refreshValue
import kotlinx.coroutines.Dispatchers
import app.network.response.BaseResp
import app.network.response.StatusInfo
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.StatefulViewModel
import app.upload.FileInfo
import app.upload2.OSSUploadManager
import app.feature.ImageUploadAdapter.ImageItem
import app.feature.OptionAdapter.OptionItem
import app.upload2.buildFromUri
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.ui.feedback.FeedbackArgs
import com.pelneren.moss.common.util.ErrorToasts
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager

class FeedbackViewModel(private val args: FeedbackArgs) : StatefulViewModel() {

    /**
     * Needed because the ViewModel takes constructor arguments; it returns a FeedbackViewModel
     * whatever modelClass is asked for.
     */
    class FeedbackViewModelFactory(private val args: FeedbackArgs) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedbackViewModel(args) as T
        }
    }

    val options = MutableLiveData<List<OptionItem>>(
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().feedbackOptions.map({ OptionItem(data = it) })
    )

    val description = MutableLiveData<String>("")
    /**
     * Gives e.g. "12/2000" for a 12-character description.
     */
    val descriptionCounter = description.map({ "${it?.length}/$DESCRIPTION_MAX_LENGTH" })

    val contact = MutableLiveData<String>("")
    val contactCounter = contact.map({ "${it?.length}/$CONTACT_MAX_LENGTH" })

    private val addButtonItem = ImageItem(selected = true)

    /**
     * The add-button entry is the only item with selected = true; image entries are added with
     * selected = false and a uri.
     */
    val selectedImages = MutableLiveData(mutableListOf(addButtonItem))
    /**
     * Counts only the selected == false items, so the add button is excluded: two picked images
     * give "... (2/4)".
     */
    val imageCountHint = selectedImages.map({
        ResourceUtils.getString(R.string.galdelin_review_upload_image) +
            " (${it.count { item -> item.selected == false }}/$MAX_IMAGE_COUNT)"
    })

    /**
     * True only when the description is not blank and at least one option has loading.value ==
     * true.
     */
    val canSubmit = MediatorLiveData<Boolean>().mergeTwoWithFlag(description, options) { desc, opts ->
        StringUtils.isNotBlank(desc) && opts?.any({ it.loading.value == true }) == true
    }

    /**
     * After a removal drops the image count below MAX_IMAGE_COUNT, the add button is put back at
     * index 0 if it is missing. Mutating the list in place does not notify LiveData observers, so
     * refreshValue is called last.
     */
    fun removeImage(item: ImageItem) {
        selectedImages.value?.remove(item)
        if ((selectedImages.value?.count { it.uri != null } ?: 0) < MAX_IMAGE_COUNT) {
            if (selectedImages.value?.contains(addButtonItem)?.not() == true) {
                selectedImages.value?.add(0, addButtonItem)
            }
        }
        selectedImages.refreshValue()
    }

    fun addImage(uri: Uri) {
        // Inserts just after the add button; if the button is absent, indexOf gives -1, so the
        // index is 0. For example, with [add] the new image goes to index 1.
        val index = (selectedImages.value?.indexOf(addButtonItem) ?: -1) + 1
        selectedImages.value?.add(index, ImageItem(selected = false, uri = uri))
        // Once the fourth image is added, the add button is removed, so no more can be picked
        // until one is removed.
        if ((selectedImages.value?.count { it.uri != null } ?: 0) >= MAX_IMAGE_COUNT) {
            selectedImages.value?.remove(addButtonItem)
        }
        selectedImages.refreshValue()
    }

    fun submit(onSuccess: () -> Unit) {
        if (!ResourceUtils.isNetworkAvailable()) {
            ResourceUtils.showToast(R.string.network_error_retry)
            return
        }
        // Ignores repeated taps while a submission is in flight.
        if (state.value is LoadingState) return

        viewModelScope.launch {
            state.value = LoadingState(blocking = true)
            val result = withContext(Dispatchers.IO) {
                submitFeedback()
            }

            if (result?.isSuccess == true) {
                onSuccess()
            } else {
                ErrorToasts.showErrorMessage(result)
            }

            // Runs after both success and failure, ending the blocking loading state.
            state.value = MessageState()
        }
    }

    /**
     * Each image upload runs as its own async child of the IO-context scope, and all of them are
     * awaited before anything is posted.
     */
    private suspend fun CoroutineScope.submitFeedback(): BaseResp<BaseResp<Any?>>? {
        val uploadResults = selectedImages.value
            ?.mapNotNull { item ->
                item.uri?.let { uri ->
                    val fileInfo = uri.buildFromUri()
                    async { uploadImage(fileInfo) }
                }
            }
            ?.awaitAll()

        // Destructures each Pair by its Boolean; the first failed upload's message is returned
        // with code -1, and the feedback is not posted.
        val failed = uploadResults?.firstOrNull({ (success) -> !success })
        if (failed != null) {
            return BaseResp<BaseResp<Any?>>(
                statusInfo = StatusInfo(
                    code = -1,
                    message = failed.second,
                )
            )
        }

        // The type comes from the first option whose loading value is true, and falls back to 0.
        val typeId = options.value?.firstOrNull({ it.loading.value == true })?.data?.issueId
        // By this point every upload has succeeded, so each second is a path string, possibly "".
        val fileList = uploadResults?.mapNotNull(Pair<Boolean, String?>::second) ?: emptyList()

        val body = jsonObjectOf(
            "type" to (typeId ?: 0),
            "desc" to (description.value ?: ""),
            "contact" to (contact.value ?: ""),
            "fileList" to fileList,
            "score" to args.source,
        )

        return try {
            val call = NetworkManager.apiService.postJson(
                "/v1/api/multimodal/video/feed_back",
                emptyMap<String, Any>().mapValues({ it.value.toString() }),
                body,
                emptyMap<String, String>(),
                null,
            )
            val response = call.execute()
            // If there is no success body, the error body text is parsed instead, so server error
            // responses still produce a BaseResp.
            val json = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp<BaseResp<Any?>>>() {}.type
            val parsed: BaseResp<BaseResp<Any?>> = NetworkManager.jsonParser.fromJson(json, type)
            if (!parsed.isSuccess) {
                NetworkManager.errorReporter.reportError(
                    "/v1/api/multimodal/video/feed_back",
                    parsed.statusInfo?.message ?: "",
                    null,
                )
            }
            parsed
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.reportException(e, "/v1/api/multimodal/video/feed_back", null)
            BaseResp<BaseResp<Any?>>(
                statusInfo = StatusInfo(code = -9528),
                data = null
            ).also({ it.error = e })
        }
    }

    /**
     * On success, the pair carries the uploaded ossPath (or "" if the payload has none); on
     * failure, it carries the upload's status message, which may be null.
     */
    private suspend fun uploadImage(fileInfo: FileInfo): Pair<Boolean, String?> {
        val result = OSSUploadManager.uploadFile(
            fileInfo = fileInfo,
            extraParam = mapOf<String, Any>("fileScene" to 13),
        )
        val isSuccess = result?.isSuccess == true
        return isSuccess to if (isSuccess) {
            result?.payload?.ossPath ?: ""
        } else {
            result?.statusMessage
        }
    }

    companion object {
        const val DESCRIPTION_MAX_LENGTH = 2000
        const val CONTACT_MAX_LENGTH = 100
        const val MAX_IMAGE_COUNT = 4
    }
}
