/*
 * A fragment that inflates the selection action bar through data binding and relays each action
 * the layout triggers to the listener stored by newInstance. The folder flag travels in the
 * arguments. The listener and the two LiveData states live only in the instance. dismiss removes
 * the fragment from the manager that holds it.
 */
package asset.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import feed.databinding.AssetEditActionFragmentBinding

/**
 * The action bar of the my-assets selection mode, laid over the page's activity; a tap on an
 * action goes to the [OnActionListener] the page gave it. In a folder the folder's own actions
 * (remove from folder) stand in for add-to-folder and delete.
 */
class AssetActionListener : Fragment() {

    enum class ActionType { Download, Favorite, AddToFolder, Delete, RemoveFromFolder }

    fun interface OnActionListener {
        fun onAction(type: ActionType)
    }

    /**
     * Set only in newInstance; while it is null, invoke drops the action.
     */
    private var onActionListener: OnActionListener? = null

    /** The bar's actions are live (full opacity). */
    val downloadState = MutableLiveData(true)

    /** The favourite action's label and icon: favourite, or unfavourite once set. */
    val favoriteState = MutableLiveData(false)

    /**
     * False when there are no arguments or the key is missing.
     */
    val isInFolder: Boolean
        get() = arguments?.getBoolean(IS_FOLDER_DETAIL_KEY) == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AssetEditActionFragmentBinding.inflate(inflater, container, false)
        // Ties the binding to the view's lifecycle, so LiveData the layout reads updates it only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setListener(this)
        return binding.root
    }

    fun invoke(type: ActionType) {
        onActionListener?.onAction(type)
    }

    fun dismiss() {
        // Does nothing if the fragment is not attached. commitAllowingStateLoss lets the removal
        // go through even after state has been saved.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val IS_FOLDER_DETAIL_KEY = "is_folder_detail"

        fun newInstance(isFolderDetail: Boolean, onActionListener: OnActionListener): AssetActionListener =
            AssetActionListener().apply {
                arguments = bundleOf(IS_FOLDER_DETAIL_KEY to isFolderDetail)
                this.onActionListener = onActionListener
            }
    }
}
