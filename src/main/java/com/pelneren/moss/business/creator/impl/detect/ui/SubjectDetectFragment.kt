/*
 * Reads a SubjectDetectParam from its arguments, runs subject detection through
 * SubjectDetectViewModel, shows the detected subjects and returns the chosen one to the host
 * activity as a result. onViewCreated first checks that the param exists, then wires the LiveData
 * observers and starts detection. View-state changes toggle the header views and open a failure
 * dialog on network error. Confirming saves the subject and sets the activity result; changing the
 * character can post a ModuleInfo on the default EventBus. Analytics go through EventDelegate,
 * which is bound in onCreate so that value2 and extras can read from it.
 */
package com.pelneren.moss.business.creator.impl.detect.ui

import analytics.Event
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.paging.BaseFragment
import app.ui.context.FragmentModel
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.ViewState
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.image.ui.dialog.DetectEventModel
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.isFragmentActive
import kotlinx.coroutines.Dispatchers
import app.creator.databinding.CreatorSubjectDetectErrorBinding
import app.creator.databinding.CreatorSubjectDetectFragmentBinding
import creator.face.detect.FaceDetectFailDialog
import kotlinx.coroutines.launch
import creator.media.ModuleInfo
import org.greenrobot.eventbus.EventBus
import app.status.CreateType
import app.analytics3.EventDelegate
import creator.subject.detect.SubjectDetectViewModel

class SubjectDetectFragment : BaseFragment(), FragmentModel<EventModel> {
    private val eventHelper: EventDelegate<EventModel> = EventDelegate<EventModel>()
    override val viewModel = SubjectDetectViewModel()
    /**
     * Computed on first access only, so the argument bundle is read once and the same param is
     * reused by every later caller.
     */
    private val paramLazy = lazy { resolveParam() }
    private val paramOf: SubjectDetectParam?
        get() = paramLazy.value
    private fun resolveParam() = ResourceUtils.runSafely { readParamArgument() }

    private val layoutRes = R.layout.creator_subject_detect_fragment
    /**
     * Inflates the error layout on the first getRootView call only, and binds this fragment as
     * that layout's view model.
     */
    private val rootViewLazy = lazy { inflateRoot() }

    companion object {
        const val TAG = "SubjectDetectFragment"

        /**
         * Copies the "key_detect_image" extra into the arguments under the same key;
         * readParamArgument reads it back as SubjectDetectParam. If the extra is absent, the param
         * is null and onViewCreated closes the host.
         */
        fun newInstance(intent: Intent): SubjectDetectFragment {
            return SubjectDetectFragment().apply {
                arguments = bundleOf(
                    "key_detect_image" to intent.getParcelableExtra<Parcelable>(
                        "key_detect_image"
                    )
                )
            }
        }
    }

    private fun readParamArgument(): SubjectDetectParam? = requireArguments()
                .getParcelable("key_detect_image")

    private fun inflateRoot(): View {
        val binding = CreatorSubjectDetectErrorBinding.inflate(LayoutInflater.from(requireContext()))
        binding.setViewModel(this)
        return binding.root
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view exists; the observers stop with the
     * view rather than with the fragment.
     */
    private fun observeViewModel() {
        viewModel.subjectListLive.observe(viewLifecycleOwner) { list ->
            onSubjectsChanged(list)
        }
        viewModel.selectedSubjectLive.observe(viewLifecycleOwner) { selected ->
            onSubjectClicked(selected)
        }
        viewModel.characterIdLive.observe(viewLifecycleOwner) { imageUrl ->
            onImageUrlChanged(imageUrl)
        }
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            onDetectStateChanged(viewState)
        }
        // The listener only hands the id to the view model; highlighting and the click event are
        // driven by selectedSubjectLive in onSubjectClicked.
        binding.content.setOnSubjectSelectedListener { onCharacterSelected(it) }
    }

    private fun onSubjectsChanged(list: List<SubjectDetectInfo>) {
        binding.content.setSubjects(list)
    }

    private fun onSubjectClicked(selected: SubjectDetectInfo) {
        // "function" falls back to the S2V value when the param or its type is null; the other
        // events here use the same fallback.
        Event(
                "character_choose_click",
                mutableMapOf(
                        "image_url" to selected.cdnUrl,
                        "function" to (paramOf?.type?.value ?: CreateType.S2V.value)
                )
        ).trackFragment(this)
        binding.content.setSelectedSubject(selected.characterID)
    }

    private fun onImageUrlChanged(imageUrl: String) {
        // Load the image without its query string
        val imageUrl = imageUrl.let {
            if (it.contains("?")) it.substringBefore("?") else it
        }
        binding.content.loadImage(imageUrl)
    }

    private fun onDetectStateChanged(viewState: ViewState?) {
        // A network error shows the fail dialog and hides the header views, and loading hides them
        // too. Any other state, including null, shows them.
        when (viewState) {
            is NetworkErrorState -> {
                showDetectFailDialog()
                ViewUtils.hide(binding.root4)
                ViewUtils.hide(binding.titleText)
            }
            is LoadingState -> {
                ViewUtils.hide(binding.root4)
                ViewUtils.hide(binding.titleText)
            }
            else -> {
                ViewUtils.show(binding.root4)
                ViewUtils.show(binding.titleText)
            }
        }
    }

    private fun onCharacterSelected(character: String) {
        viewModel.selectSubject(character)
    }

    fun detectSubject() {
        lifecycleScope.launch {
            // The non-null assertions depend on onViewCreated having already returned when the
            // param is null; calling this with a null param throws.
            viewModel.detectSubject(paramOf!!.nativeMedia,this@SubjectDetectFragment,paramOf!!.type)
        }
    }

    fun confirmCharacter() {
        val selectSubject = viewModel.selectedSubjectLive.value
        // With nothing selected, only a toast is shown: no event is tracked, nothing is saved and
        // the page stays open.
        if (selectSubject == null) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.app_h5_IG_SR_no_face))
            return
        }
        Event(
                "character_choose_confirm_click",
                mutableMapOf(
                        "image_url" to (viewModel.selectedSubjectLive.value?.cdnUrl ?: ""),
                        "function" to (paramOf?.type?.value ?: CreateType.S2V.value)
                )
        ).trackFragment(this)
        // The result is a copy of the selected subject with newFileID taken from the view model's
        // characterId. It is set only while an activity is attached, but the host is finished
        // either way.
        viewModel.saveToCharacterLib(listOf(selectSubject.characterID))
        activity?.let {
            val intent = Intent()
            val subjectDetectInfo = selectSubject.copy(
                newFileID = viewModel.characterId
            )
            intent.putExtra("key_detect_image", subjectDetectInfo)
            it.setResult(Activity.RESULT_OK, intent)
        }
        finishHostActivity()
    }

    fun close() {
        finishHostActivity()
    }

    fun getRootView(): View {
        return rootViewLazy.value
    }
    /**
     * Safe only because createBinding always returns this binding type.
     */
    override val binding: CreatorSubjectDetectFragmentBinding
        get() = super.binding as CreatorSubjectDetectFragmentBinding

    override fun createBinding(view: View): ViewBinding {
        val binding = CreatorSubjectDetectFragmentBinding.bind(view)
        binding.setViewModel(this)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Applies the bound values at once, instead of waiting for the next frame.
        binding.executePendingBindings()
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here, before any view exists, lets the delegate back value2 and extras for the
        // whole fragment lifetime.
        bindFragment()
    }


    override val value2: EventModel?
        get() = eventHelper.value2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or unreadable param closes the host before any observer is attached or any
        // detection starts.
        if (paramOf == null) {
            finishHostActivity()
            return
        }
        observeViewModel()
        detectSubject()
    }

    override val extras: Map<String, Any?> get() = eventHelper.extras

    override val title: String get() = "character_detection_page"

    fun showDetectFailDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The coroutine is posted to Main and then checks isFragmentActive, since the dialog
            // is shown through childFragmentManager.
            if (!this@SubjectDetectFragment.isFragmentActive()) return@launch
            var detectEventModel = DetectEventModel(paramOf?.type,title)
            FaceDetectFailDialog.show(
                childFragmentManager,
                showChangePic = true,
                eventModel = detectEventModel
            ) { charactorChange ->
                handleDialogResult(charactorChange)
            }
        }
    }

    /**
     * Only a true result leads to the change-character flow; false leaves the page open.
     */
    private fun handleDialogResult(changeCharacter: Boolean) {
        if (changeCharacter) {
            onChangeCharacterClicked()
        }
    }

    override val layoutId: Int
        get() = layoutRes

    fun onChangeCharacterClicked() {
        Event(
            "change_character_click",
            mutableMapOf(
                "function" to (paramOf?.type?.value ?: CreateType.S2V.value)
            )
        ).trackFragment(this)
        // The ModuleInfo post depends on the param's postChangeEvent flag. The host is finished in
        // both cases, and no result is set on this path.
        if (paramOf?.postChangeEvent == true) {
            EventBus.getDefault().post(ModuleInfo())
        }
        finishHostActivity()
    }
    /**
     * Runs inside with(eventHelper) so that the delegate's own bindFragment extension is called on
     * this fragment, not this override.
     */
    override fun Fragment.bindFragment() {
        with(eventHelper) { this@bindFragment.bindFragment() }
    }
}
