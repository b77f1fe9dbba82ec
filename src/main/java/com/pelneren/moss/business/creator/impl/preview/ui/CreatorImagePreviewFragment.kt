/*
 * Shows a full-screen, horizontally paged preview of images passed in through an Intent, with a
 * label and a dot indicator that follow the current page. newInstance copies the image list, start
 * index and image options from the Intent into the fragment arguments, and initViews reads them
 * back into mediaList. indexLiveData is the shared current-page state: pager swipes write it, and
 * its observer updates the label and the indicator. showSelectPanel lets the user replace the
 * current image; mediaList is changed first, then refreshItem rebuilds that one adapter item from
 * it, and an IndexedMedia event goes out on EventBus.
 */
package com.pelneren.moss.business.creator.impl.preview.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import appenv.AppContext
import app.paging.BaseDialogFragment
import androidx.core.os.bundleOf as buildBundle
import annotations.ClaymoreServiceLoader
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.applyBottomInset
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.ResourceUtils.getNavigationBarHeight
import com.pelneren.moss.common.util.ResourceUtils.getStringRes
import com.pelneren.moss.common.util.withActivity
import app.status.CreateType
import app.status.SubjectCropper
import creatorpanel.CreatorPanel
import app.creator.databinding.CreatorImagePreviewFragmentBinding
import app.ui.context.FragmentModel
import app.ui.context.getEventModel
import app.ui.context.putEventModelToBundle
import app.analytics3.EventDelegate
import app.common3.setValueOrPost
import gesture.PreviewGestureListener
import creator.preview2.ImagePreviewDelegate
import creator.preview2.ImagePreviewItem
import creator.media.IndexedMedia
import app.creator.util.withReferSize
import org.greenrobot.eventbus.EventBus
import net.mikaelzero.mojito.MojitoView

/**
 * Dialog fragment that exposes FragmentModel by forwarding to eventHelper, and listens for preview
 * gestures, of which only onExit does anything.
 */
class CreatorImagePreviewFragment : BaseDialogFragment(), FragmentModel<EventModel>, PreviewGestureListener {

    companion object {

        /**
         * A missing image list extra is stored as null, and initViews treats that the same as an
         * empty list by finishing the host activity.
         */
        fun newInstance(intent: Intent): CreatorImagePreviewFragment {
            return CreatorImagePreviewFragment().apply {
                arguments = buildBundle(
                    "_key_image" to intent.getParcelableArrayListExtra<NativeMedia>("_key_image"),
                    "_key_index" to intent.getIntExtra("_key_index", 0),
                    "_key_image_option" to intent.getParcelableExtra<SelectImageParam>("_key_image_option"),
                ).also { bundle ->
                    bundle.putEventModelToBundle(intent.getEventModel())
                }
            }
        }
    }

    private val eventHelper = EventDelegate<EventModel>()
    
    override val layoutId: Int = R.layout.creator_image_preview_fragment
    
    private val indexLiveData = MutableLiveData<Int>()
    private val mediaList = mutableListOf<NativeMedia>()
    private val labelLiveData = MutableLiveData<String>()
    private val adapter by lazy { MultiTypeAdapter() }

    private lateinit var imagePreviewBinder: ImagePreviewDelegate

    /**
     * When no option argument is present, a default SelectImageParam with CreateType.I2V is used,
     * so later reads of imageParam never see null.
     */
    private val imageParam by lazy {
        arguments?.getParcelable<SelectImageParam>("_key_image_option")
                ?: SelectImageParam(CreateType.I2V)
    }

    private var selectMediaHandle: SubjectCropper? = null

    /**
     * Runs eventHelper's own bindFragment with this fragment as receiver, so value2 and extras
     * come from the delegate once onViewCreated has called it.
     */
    override fun Fragment.bindFragment() {
        with(eventHelper) { this@bindFragment.bindFragment() }
    }

    override val value2: EventModel?
        get() = eventHelper.value2

    override val extras: Map<String, Any?>
        get() = eventHelper.extras

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectMediaHandle = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).createSubjectCropper(this)
        bindFragment()
    }

    override val pageName: String
        get() = "preview_image_page"

    override fun createBinding(view: View): androidx.viewbinding.ViewBinding {
        return CreatorImagePreviewFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CreatorImagePreviewFragment
            executePendingBindings()
        }
    }
    
    override val binding: CreatorImagePreviewFragmentBinding?
        get() = super.binding as? CreatorImagePreviewFragmentBinding

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val images = arguments?.getParcelableArrayList<NativeMedia>("_key_image").orEmpty()
        // Returns before any observer or pager is set up, so nothing below runs for an empty list.
        if (images.isEmpty()) {
            finishHostActivity()
            return
        }
        val initialIndex = arguments?.getInt("_key_index", 0) ?: 0
        mediaList.clear()
        mediaList.addAll(images)

        labelLiveData.observe(viewLifecycleOwner) { text ->
            binding?.root6?.text = text
        }

        binding?.bottomLayout?.let { container ->
            val navBarHeight = getNavigationBarHeight(AppContext.get().context())
            container.applyBottomInset(navBarHeight)
        }

        // An index outside mediaList leaves the label as it was but still moves the indicator.
        indexLiveData.observe(viewLifecycleOwner) { index ->
            mediaList.getOrNull(index)?.let { media ->
                labelLiveData.setValueOrPost(buildLabel(media, index))
            }
            binding?.panger?.setPosition(index)
        }
        indexLiveData.setValueOrPost(initialIndex)
        mediaList.firstOrNull()?.let { media ->
            labelLiveData.setValueOrPost(buildLabel(media, initialIndex))
        }

        setupPager(initialIndex)
        // The indicator is hidden for a single image; with 3 images and start index 2 it shows 3
        // dots with the third selected.
        binding?.panger?.let { indicator ->
            val count = mediaList.size
            indicator.isVisible = count > 1
            if (count > 1) {
                indicator.setDotCount(count, count)
                indicator.setPosition(initialIndex.coerceAtLeast(0))
            }
        }
    }

    override fun onSingleTap(v: MojitoView?, isContent: Boolean) {
    }

    override fun onDrag(v: MojitoView?, x: Float, y: Float) {
    }

    override fun onSlideChanged(isSliding: Boolean, isFinish: Boolean) {
    }

    override fun onStateChanged(state: Boolean) {
    }

    override fun onScale(scale: Float) {
    }

    /**
     * Fired by the preview gesture when the user leaves the preview; it finishes the activity with
     * the transition suppressed.
     */
    override fun onExit() {
        finishWithAnimation(true)
    }

    /**
     * When needAnim is true, overridePendingTransition(0, 0) replaces the default window animation
     * with none.
     */
    fun finishWithAnimation(needAnim: Boolean = false) {
        withActivity { val activity = this
            activity.finish()
            if (needAnim) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    fun setupPager(initialIndex: Int) {
        // Assigns the lateinit delegate tied to the view lifecycle and registers it as the binder
        // for ImagePreviewItem before any items are submitted.
        imagePreviewBinder = ImagePreviewDelegate(viewLifecycleOwner, null)
        adapter.register(ImagePreviewItem::class.java, imagePreviewBinder)
        binding?.pager?.apply {
            adapter = this@CreatorImagePreviewFragment.adapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            overScrollMode = View.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Only positions inside mediaList update the shared index.
                    if (position in mediaList.indices) {
                        indexLiveData.setValueOrPost(position)
                    }
                }
            })
            submitItems()
            // Posted so the jump runs after the pager has taken the items submitted above; it is
            // done without a smooth scroll.
            post {
                if (initialIndex in mediaList.indices) {
                    setCurrentItem(initialIndex, false)
                }
            }
        }
    }

    /**
     * Builds one ImagePreviewItem per media, all sharing imageParam, with position equal to the
     * list index, and replaces the whole adapter list.
     */
    fun submitItems() {
        val items = mediaList.mapIndexed { index, media ->
            ImagePreviewItem(
                nativeMedia = media,
                option = imageParam,
                position = index
            )
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Out-of-range indexes are ignored; only the one item is rebuilt and notified, so the other
     * pages are not rebound.
     */
    fun refreshItem(index: Int) {
        if (index < 0 || index >= mediaList.size) return
        val item = ImagePreviewItem(
            nativeMedia = mediaList[index],
            option = imageParam,
            position = index
        )
        // The adapter list is copied, changed and assigned back rather than modified in place.
        val updated = adapter.items.toMutableList()
        if (index < updated.size) {
            updated[index] = item
        }
        adapter.items = updated
        adapter.notifyItemChanged(index)
    }

    fun showSelectPanel() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        // maxCount is raised to at least 1, so a configured 0 becomes 1, and maxTotalCount of 1
        // limits the panel to a single pick.
        val param = SelectMediaPanelParam(
            imageConfig = ImageMediaConfig(
                maxCount = imageParam.maxCount.coerceAtLeast(1),
                targetSize = imageParam.targetSize
            ),
            maxTotalCount = 1,
            subjectDetect = imageParam.subjectDetect,
            createType = imageParam.type,
        )
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
            .showSelectMediaPanel(fragmentManager, param) { images, _, _, all ->
                if (all.isEmpty()) return@showSelectMediaPanel
                // The image being replaced is the page currently shown, or index 0 if no index has
                // been set yet.
                val targetIndex = indexLiveData.value ?: 0
                val target = mediaList.getOrNull(targetIndex) ?: return@showSelectMediaPanel
                val selected = all.firstOrNull() ?: return@showSelectMediaPanel
                // Replace the currently shown media with the first picked file
                val updated = NativeMedia(
                    fileId = selected.fileID.orEmpty(),
                    url = selected.ossPath.orEmpty(),
                    characterUrl = selected.characterUrl,
                    characterId = selected.characterId
                ).withReferSize(target)
                // mediaList must change before refreshItem, because refreshItem builds the new
                // item from mediaList.
                mediaList[targetIndex] = updated
                refreshItem(targetIndex)
                // Other listeners learn which slot was replaced through an IndexedMedia event
                // carrying the new media and its index.
                EventBus.getDefault().post(IndexedMedia(updated, targetIndex))
            }
    }

    /**
     * referenceType 0, 1 and 2 map to fixed string resources; any other value shows a counter,
     * such as "2/4" for index 1 in a list of four.
     */
    fun buildLabel(media: NativeMedia, index: Int): String {
        return when (media.referenceType) {
            1 -> getStringRes(R.string.template_image_ref_mode_character)
            2 -> getStringRes(R.string.template_image_ref_mode_subject)
            0 -> getStringRes(R.string.template_image_ref_mode_image)
            else -> "${index + 1}/${mediaList.size}"
        }
    }
}
