/*
 * Gives a tag list's observable state and an extension that binds it, on a fragment, into a
 * flexbox container.
 */
package app.feed.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.flexbox.FlexboxLayout

/**
 * Tag list contract: the tags are observable and are rendered into a flexbox container.
 */
interface ListContract {
    interface ListState {
        /**
         * Each new list value re-renders the tags in the container.
         */
        val tagItems: LiveData<List<VideoTagModel>>
    }

    interface ListActions {
        /**
         * Binds to the fragment's lifecycle and fills videoTagContainer from the tag list.
         */
        fun Fragment.bindVideoTags(model: ListState, videoTagContainer: FlexboxLayout)
    }
}
