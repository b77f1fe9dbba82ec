/*
 * Holds a single child AssetPageFragment under RECENTS_TAG in recentsListContainer. It starts in
 * "media" mode and can swap between "media" and "album_media" through replace transactions. Each
 * swap is skipped when the current child's param is already the view model type of the requested
 * mode.
 */
package app.creator.selectpanel

import album.browser.AlbumMediaGridViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.selectpanel.grid.AssetPageFragment
import app.selectpanel.grid.MediaGridViewModel
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.impl.R

/**
 * Recents tab fragment that embeds an [AssetPageFragment] in "media" mode
 * and can swap it for one in "album_media" mode.
 */
class RecentsPageFragment : Fragment() {

    private val param: SelectMediaPanelParam? by lazy { arguments?.getParcelable(ARG_PARAM) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.creator_recents_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation; after a restore the child fragment manager brings back the
        // previous child itself, including an "album_media" one.
        if (savedInstanceState == null) {
            // A missing param leaves the container empty.
            val p = param ?: return
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.recentsListContainer,
                    AssetPageFragment.newInstance("media", p),
                    RECENTS_TAG,
                )
                .commit()
        }
    }

    /**
     * Find the current child [AssetPageFragment] (in either "media" or "album_media" mode).
     */
    internal fun findRecentsFragment(): AssetPageFragment? =
        childFragmentManager.findFragmentByTag(RECENTS_TAG) as? AssetPageFragment

    /** Switch to "album_media" mode. */
    fun replaceWithAlbumMedia() {
        val p = param ?: return
        // Already in album mode — no-op
        val current = findRecentsFragment()
        // When no child exists yet, current is null, the check fails and a new child is committed.
        if (current?.param is AlbumMediaGridViewModel) return

        // commit() runs later, so until it executes, findRecentsFragment still returns the
        // previous child.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.recentsListContainer,
                AssetPageFragment.newInstance("album_media", p),
                RECENTS_TAG,
            )
            .commit()
    }

    /** Switch back to "media" mode showing all media. */
    fun replaceWithMedia() {
        val p = param ?: return
        // Already in media mode — no-op
        val current = findRecentsFragment()
        // The same check as in replaceWithAlbumMedia, here against MediaGridViewModel.
        if (current?.param is MediaGridViewModel) return

        childFragmentManager.beginTransaction()
            .replace(
                R.id.recentsListContainer,
                AssetPageFragment.newInstance("media", p),
                RECENTS_TAG,
            )
            .commit()
    }

    companion object {
        const val ARG_PARAM = "_key_param"
        /**
         * The tag that every replace call and findRecentsFragment depend on.
         */
        const val RECENTS_TAG = "recents_grid"

        fun newInstance(param: SelectMediaPanelParam): RecentsPageFragment =
            RecentsPageFragment().apply {
                arguments = bundleOf(ARG_PARAM to param)
            }
    }
}
