/*
 * Renders a video's tags as chips in a FlexboxLayout and handles taps on them. bindVideoTags
 * observes the list state's tagItems on the fragment's view lifecycle and passes each emission to
 * bindTagViews. bindTagViews stores each chip's binding in its root view tag, and later calls read
 * it back to skip rebuilding when the chips already match. Taps on "preview" or "source" chips log
 * an event and open the tag's files through CreatorPanel.
 */
package app.feed.ui

import analytics.Event
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import com.google.android.flexbox.FlexboxLayout
import detail.databinding.DetailVideoItemTagBinding
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.ViewUtils
import creatorpanel.CreatorPanel
import androidx.core.view.children

class VideoTagViewDelegate : ListContract.ListActions {
    companion object {
        fun bindTagViews(
            flexboxLayout: FlexboxLayout,
            fragment: Fragment,
            tagList: List<VideoTagModel>
        ) {
            // views already match the tags: nothing to rebuild
            if (flexboxLayout.childCount == tagList.size &&
                flexboxLayout.children.all { view ->
                    val binding = view.tag as DetailVideoItemTagBinding
                    // Only the count and name membership are compared. Order, duplicates and icon
                    // lists are not checked, so children [a, a] against tags [a, b] skip the
                    // rebuild.
                    tagList.any {
                        it.name == binding.tagViewModel?.name
                    }
                }) {
                return
            }

            flexboxLayout.removeAllViews()
            // A tag gets a chip if it has a non-blank name or at least one icon URL. A tag with a
            // blank name and a null or empty icon list is dropped.
            tagList.filter { !StringUtils.isBlank(it.name) || !it.tags.isNullOrEmpty() }
                .forEach { model ->
                    val itemBinding = DetailVideoItemTagBinding.inflate(
                        LayoutInflater.from(fragment.context)
                    ).also {
                        it.root.tag = it
                        it.tagViewModel = model
                    }
                    // The icon strip is hidden when the icon list is null or empty, and shown with
                    // a copy of the URLs otherwise.
                    model.tags?.let { images ->
                        if (images.isNotEmpty()) {
                            val imageList = arrayListOf<String>()
                            imageList.addAll(images)
                            ViewUtils.show(itemBinding.tagImages)
                            itemBinding.tagImages.setImageUrls(imageList)
                        } else {
                            ViewUtils.hide(itemBinding.tagImages)
                        }
                    } ?: ViewUtils.hide(itemBinding.tagImages)
                    // Each chip wraps its content, so the FlexboxLayout can place and wrap chips
                    // by their natural size.
                    flexboxLayout.addView(
                        itemBinding.root, ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    // preview and source tags open their original files
                    if (model.kind == "preview" || model.kind == "source") {
                        // Chips of any other kind get no click listener.
                        itemBinding.root.setOnClickListener { view ->
                            onTagClicked(fragment, model, view)
                        }
                    }
                }
        }

        fun onTagClicked(fragment: Fragment, model: VideoTagModel, view: View) {
            // The event is tracked before the null check, so a tap is still logged when the tag
            // has no file list and nothing opens.
            Event("detail_image_click").trackFragment(fragment)
            val item = model.tag.tagFileList ?: return
            val panel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
            panel.openOriginFiles(fragment.requireContext(), files = item)
        }
    }

    override fun Fragment.bindVideoTags(
        model: ListContract.ListState,
        videoTagContainer: FlexboxLayout
    ) {
        // Observing with viewLifecycleOwner removes the observer when the fragment's view is
        // destroyed. It also means this must be called while the view exists, since
        // viewLifecycleOwner throws outside that window.
        model.tagItems.observe(viewLifecycleOwner) { tagList ->
            bindTagViews(videoTagContainer, this@bindVideoTags, tagList)
        }
    }
}
