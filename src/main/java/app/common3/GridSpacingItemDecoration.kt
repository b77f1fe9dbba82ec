/*
 * Gives each RecyclerView grid cell half of the converted horizontal and vertical spacing on its
 * inner sides and nothing on the outer edges, so two neighbouring cells together make one full
 * gap.
 */
package app.common3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        
        val column = position % spanCount
        val row = position / spanCount
        val itemCount = parent.adapter?.itemCount ?: 0
        // Index of the last row: 10 items in 3 columns give (10 - 1) / 3 = 3, so only items 9
        // onward lose their bottom offset.
        val totalRows = (itemCount - 1) / spanCount
        
        val horizontalHalf = horizontalSpacing.dpToPxRoundedInt() / 2
        val verticalHalf = verticalSpacing.dpToPxRoundedInt() / 2
        
        // Horizontal spacing
        outRect.left = if (column == 0) 0 else horizontalHalf
        outRect.right = if (column == spanCount - 1) 0 else horizontalHalf
        
        // Vertical spacing
        outRect.top = if (row == 0) 0 else verticalHalf
        outRect.bottom = if (row == totalRows) 0 else verticalHalf
    }
}
