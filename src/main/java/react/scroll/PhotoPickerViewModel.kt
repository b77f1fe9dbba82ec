/*
 * Two read-only LiveData values that the layout observes; the interface offers no way to set them.
 */
package react.scroll

import androidx.lifecycle.LiveData

/**
 * What the image picker's layout (CreatorSelectImageFragmentBinding) shows of its view model: the
 * pick-several bar with its hint, while [sourceEnabled].
 */
interface PhotoPickerViewModel {
    val sourceEnabled: LiveData<Boolean>

    val hintText: LiveData<String>
}
