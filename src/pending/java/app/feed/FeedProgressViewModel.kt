package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.common3.intOrDefault
import app.common3.mergeTwoWithFlagDefault
import app.mediatype.MediaType2

class FeedProgressViewModel(
    val type: MediaType2,
) {

    val current = MutableLiveData(0)
    val total = MutableLiveData(0)

    /**
     * The label prints total first, then current: total 10 and current 3 give "10/3".
     */
    val progressLabel = MediatorLiveData<String>().mergeTwoWithFlagDefault(current, total) { c, t ->
        "${t.intOrDefault()}/${c.intOrDefault()}"
    }

    val canLoadMore = MediatorLiveData<Boolean>().mergeTwoWithFlagDefault(current, total) { c, t ->
        t.intOrDefault() >= c.intOrDefault()
    }

    /**
     * True only once current is above zero.
     */
    val hasPrevious: LiveData<Boolean> = Transformations.map(current) { it.intOrDefault() > 0 }
}
