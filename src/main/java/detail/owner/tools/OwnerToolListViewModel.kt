/*
 * Loads a feed's tool list and turns it into header rows and tool rows for a list screen, which it
 * exposes through the toolList LiveData. The inherited state LiveData moves from loading to either
 * a message or a network error. fetchToolList runs in viewModelScope, fetches from DetailRepo on
 * the IO dispatcher, and passes the response to buildToolList. defaultToolGroups supplies a
 * built-in response that replaces the network call when hasLoaded is true. A failed fetch leaves
 * the previous rows in place and offers a retry.
 */
package detail.owner.tools

import app.list.ListItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log2.Logger
import app.network.response.isSuccessWithData
import app.network.response.requireData
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.NetworkErrorState
import app.paging.StatefulViewModel
import kotlinx.coroutines.Dispatchers
import detail.repo.DetailRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model2.ToolCategory
import model2.ToolItem
import model2.toolList
import model2.categoryList
import model2.identifier
import model2.label
import model2.GetToolListResp as ToolListResp
import toolgrid.ToolCategorySectionDelegate.Item as CategorySectionItem
import toolgrid.ToolGridItemBinder.Item as BoundToolItem

class OwnerToolListViewModel : StatefulViewModel() {

    companion object {
        private const val TAG = "OwnerToolListViewModel"
    }

    /**
     * Starts empty so observers get a list before the first fetch, and each successful load
     * replaces it whole.
     */
    val toolList = MutableLiveData<List<ListItem>>(emptyList())

    /**
     * When true, fetchToolList builds rows from defaultToolGroups and skips the repository call.
     */
    private var hasLoaded = false

    /** Puts each category's tools under its header, then appends the uncategorized tools not listed yet. */
    fun buildToolList(resp: ToolListResp, sessionId: String): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // Numbers the tool rows in order across the whole list, skipping headers. For example, two
        // core tools and one ungrouped tool get 0, 1 and 2.
        var globalIndex = 0
        // Holds the schemas already placed under a header, so the second pass does not repeat
        // them.
        val usedSchemas = mutableSetOf<String>()

        resp.categoryList.forEach { category ->
            val toolsInCategory = resp.toolList.filter { it.category == category.identifier }
            // A category with no matching tools gets no header at all. A tool whose non-empty
            // category matches no listed category appears in neither pass.
            if (toolsInCategory.isNotEmpty()) {
                items.add(CategorySectionItem(category.identifier, category.label))
                toolsInCategory.forEach { tool ->
                    items.add(BoundToolItem(tool, globalIndex++, sessionId))
                    usedSchemas.add(tool.schema)
                }
            }
        }

        // Only tools with an empty category qualify here. Schemas are checked only against
        // categorized rows, so two ungrouped tools that share a schema both appear.
        val ungroupedTools = resp.toolList.filter {
            it.category.isEmpty() && it.schema !in usedSchemas
        }
        ungroupedTools.forEach { tool ->
            items.add(BoundToolItem(tool, globalIndex++, sessionId))
        }

        return items
    }

    /** Built-in sample tool list with its categories. */
    fun defaultToolGroups(): ToolListResp {
        // Category order sets the order of the sections: core, then ai_image, then ai_video.
        val categories = listOf(
            ToolCategory("core", "Core Tools"),
            ToolCategory("ai_image", "AI Image"),
            ToolCategory("ai_video", "AI Video")
        )
        // There are six core tools, five ai_image tools and four ai_video tools, and every tool
        // names one of the three categories. buildToolList on this list gives 3 headers and 15
        // tool rows, indexed 0 to 14.
        val tools = listOf(
            ToolItem(title = "Remove Bg", desc = "Remove background from image", schema = "galdelin://tool/remove_bg", cover = "https://picsum.photos/200/168?random=1", type = 1, labelType = 1, category = "core"),
            ToolItem(title = "Shape Cropper", desc = "Crop image with shapes", schema = "galdelin://tool/shape_cropper", cover = "https://picsum.photos/200/168?random=2", type = 1, labelType = 0, category = "core"),
            ToolItem(title = "Enhance", desc = "Enhance image quality", schema = "galdelin://tool/enhance", cover = "https://picsum.photos/200/168?random=3", type = 1, labelType = 2, category = "core"),
            ToolItem(title = "Resize", desc = "Resize image", schema = "galdelin://tool/resize", cover = "https://picsum.photos/200/168?random=4", type = 1, labelType = 0, category = "core"),
            ToolItem(title = "Retouch", desc = "Retouch portrait", schema = "galdelin://tool/retouch", cover = "https://picsum.photos/200/168?random=5", type = 1, labelType = 3, category = "core"),
            ToolItem(title = "Filters", desc = "Apply artistic filters", schema = "galdelin://tool/filters", cover = "https://picsum.photos/200/168?random=6", type = 1, labelType = 0, category = "core"),
            ToolItem(title = "AI Portrait", desc = "AI portrait generation", schema = "galdelin://tool/ai_portrait", cover = "https://picsum.photos/200/168?random=7", type = 1, labelType = 1, category = "ai_image"),
            ToolItem(title = "Style Transfer", desc = "Transfer artistic style", schema = "galdelin://tool/style_transfer", cover = "https://picsum.photos/200/168?random=8", type = 1, labelType = 2, category = "ai_image"),
            ToolItem(title = "Inpainting", desc = "Remove objects from image", schema = "galdelin://tool/inpainting", cover = "https://picsum.photos/200/168?random=9", type = 1, labelType = 0, category = "ai_image"),
            ToolItem(title = "Upscale", desc = "Upscale image resolution", schema = "galdelin://tool/upscale", cover = "https://picsum.photos/200/168?random=10", type = 1, labelType = 4, discountLabel = "50% OFF", category = "ai_image"),
            ToolItem(title = "Colorize", desc = "Colorize B&W photos", schema = "galdelin://tool/colorize", cover = "https://picsum.photos/200/168?random=11", type = 1, labelType = 0, category = "ai_image"),
            ToolItem(title = "Text to Video", desc = "Generate video from text", schema = "galdelin://tool/text_to_video", cover = "https://picsum.photos/200/168?random=12", type = 2, labelType = 1, category = "ai_video"),
            ToolItem(title = "Video Enhance", desc = "Enhance video quality", schema = "galdelin://tool/video_enhance", cover = "https://picsum.photos/200/168?random=13", type = 2, labelType = 0, category = "ai_video"),
            ToolItem(title = "Slow Motion", desc = "Create slow motion effect", schema = "galdelin://tool/slow_motion", cover = "https://picsum.photos/200/168?random=14", type = 2, labelType = 2, category = "ai_video"),
            ToolItem(title = "Video Crop", desc = "Crop and trim video", schema = "galdelin://tool/video_crop", cover = "https://picsum.photos/200/168?random=15", type = 2, labelType = 0, category = "ai_video")
        )
        return ToolListResp(toolList = tools, categoryList = categories)
    }

    fun fetchToolList(feedId: String, color: Int) {
        viewModelScope.launch {
            // Loading is shown before either branch, so the built-in path also passes through the
            // loading state.
            state.value = LoadingState()
            if (hasLoaded) {
                val groups = defaultToolGroups()
                // feedId is passed as the session id that each tool row carries.
                val items = buildToolList(groups, feedId)
                toolList.value = items
                state.value = MessageState()
                loading.value = true
                return@launch
            }
            // Only the repository call runs on IO. The result comes back to viewModelScope's main
            // dispatcher, so the LiveData values below can be set directly.
            val resp = withContext(Dispatchers.IO) {
                DetailRepo.getToolList(feedId, color)
            }
            // Only a successful response that carries data builds rows. Any other response leaves
            // toolList as it was.
            if (resp.isSuccessWithData()) {
                val toolListResp = resp.requireData()

                val items = buildToolList(toolListResp, feedId)
                toolList.value = items
                state.value = MessageState()
                loading.value = true
            } else {
                // resp is read through safe calls here, so a missing status logs null instead of
                // throwing.
                Logger.logError(TAG) { "fetchToolList failed: ${resp?.status?.errorMessage}" }
                // The retry calls fetchToolList again with the same feedId and color, which starts
                // a new coroutine and goes through the loading state again.
                state.value = NetworkErrorState(onRefresh = {
                    fetchToolList(feedId, color)
                })
            }
        }
    }
}
