/*
 * Hands out three LiveData holders that observers watch: the count, the cover URL and the per-type
 * MediaItem stats. refresh has a default body that only calls fetchProcessingData, so an
 * implementation need not override it.
 */
package app.panel

import androidx.lifecycle.MutableLiveData

/**
 * The creator's processing state as the panel hands it out: what is still generating, its count and
 * cover, and whether the last fetch worked. ProcessingManager implements it.
 */
interface PanelState {
    fun markProcessedAssetsAsRead()

    fun fetchProcessingData()

    fun getProcessingCount(): MutableLiveData<Int>

    fun getCoverUrl(): MutableLiveData<String?>

    fun getProcessingStats(): MutableLiveData<List<MediaItem>>

    /** fetchProcessingData under the name the asset lists call after a creation changes. */
    fun refresh() = fetchProcessingData()
}
