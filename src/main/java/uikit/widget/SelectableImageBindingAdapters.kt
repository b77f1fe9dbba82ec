/*
 * Two-way data binding for android:selected on SelectableImageView. setSelected pushes the model
 * value into selectedState, the listener stored on the view reports changes, and binding then
 * reads the value back through getSelected.
 */
package uikit.widget

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.pelneren.moss.common.uikit.widget.SelectableImageView

object SelectableImageBindingAdapters {
    @JvmStatic
    @InverseBindingAdapter(attribute = "android:selected", event = "android:selectedAttrChanged")
    fun getSelected(view: SelectableImageView): Boolean {
        return view.selectedState
    }

    @JvmStatic
    @BindingAdapter("android:selected")
    fun setSelected(view: SelectableImageView, selected: Boolean) {
        view.selectedState = selected
    }

    @JvmStatic
    @BindingAdapter(value = ["android:selectedAttrChanged"], requireAll = false)
    fun setSelectedInverseListener(
        view: SelectableImageView?,
        listener: InverseBindingListener?
    ) {
        // A null view is ignored, and a null listener clears the previous one.
        view?.inverseBindingListener = listener
    }
}
