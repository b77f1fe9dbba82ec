/*
 * Derives a progress label, a load-more flag and a has-previous flag from the current and total
 * counts, which both start at 0.
 */
package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common3.intOrDefault
import app.common3.mergeTwoWithFlag
import app.mediatype.MediaType2

class FeedProgressViewModel(
    val type: MediaType2,
) {

    val current = MutableLiveData(0)
    val total = MutableLiveData(0)

    /**
     * Total comes first in the label, so current 3 and total 10 give "10/3".
     */
    val progressLabel = MediatorLiveData<String>().mergeTwoWithFlag(current, total) { c: Int?, t: Int? ->
        "${t.intOrDefault()}/${c.intOrDefault()}"
    }

    /**
     * With current 3 and total 10 this is true, and it turns false once current goes past total.
     */
    val canLoadMore = MediatorLiveData<Boolean>().mergeTwoWithFlag(current, total) { c: Int?, t: Int? ->
        t.intOrDefault() >= c.intOrDefault()
    }

    val hasPrevious: LiveData<Boolean> = current.map { it.intOrDefault() > 0 }
}
