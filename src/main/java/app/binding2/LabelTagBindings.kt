/*
 * Lets layouts set labelType on a LabelTagView; the nullable Int passes straight to setTagType.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import com.pelneren.moss.common.uikit.widget.LabelTagView

object LabelTagBindings {
    @JvmStatic
    @BindingAdapter("labelType")
    fun setLabelType(view: LabelTagView, type: Int?) {
        view.setTagType(type)
    }
}
