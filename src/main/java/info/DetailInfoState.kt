/*
 * Views observe the LiveData fields, and none of them can be set through this interface.
 * supportsCompare and badgeText are plain values read directly, and isSelected is the only field
 * callers can write.
 */
package info

import androidx.lifecycle.LiveData

/**
 * The state of a detail page's info section (detail_info_section): the compare button, the
 * loading and error rows, the title, subtitle and caption, and the prompt text with its visibility.
 */
interface DetailInfoState {
    val compareVisible: LiveData<Boolean>
    val showLoading: LiveData<Boolean>
    val showError: LiveData<Boolean>
    val subtitle: LiveData<String>
    val caption: LiveData<String>
    val title: LiveData<String>
    val prompt: LiveData<CharSequence>
    val promptVisible: LiveData<Boolean>
    val supportsCompare: Boolean
    val badgeText: String?
    var isSelected: Boolean
}
