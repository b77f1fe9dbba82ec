/*
 * Renders a loading placeholder for search: a two-column grid of eight blank boxes, each drawn by
 * SkeletonItem with rounded corners in the palette's skeleton color.
 */
package search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * 搜索骨架屏 View
 *
 */
@Composable
fun SearchSkeletonView() {
    val column = 2
    // One 8 dp value serves as the grid's outer padding and as both the row and the column gap.
    val padding = 8
    LazyVerticalGrid(
        columns = GridCells.Fixed(column),
        modifier = Modifier
            .fillMaxWidth()
        ,
        contentPadding = PaddingValues(padding.dp),
        verticalArrangement = Arrangement.spacedBy(padding.dp),
        horizontalArrangement = Arrangement.spacedBy(padding.dp),
    ) {
        // The count is fixed at 8 and not tied to any data, so two columns give four rows of
        // placeholders.
        items(
            count = 8,
            itemContent = { SkeletonItem() },
        )
    }
}

@Composable
private fun SkeletonItem() {
    val shape = RoundedCornerShape(12.dp)
    val colorPalette = ColorPalette.skeletonColor
    // Each box fills its cell's width, so only this 226 dp height and the 12 dp corner radius fix
    // its shape.
    val height = 226
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(colorPalette, shape),
        content = {}
    )
}
