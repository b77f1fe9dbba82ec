/*
 * Draws a loading placeholder for search results: a two-column lazy grid with 8dp padding and
 * gaps, filled with identical rounded blocks that have no content.
 */
package search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.pelneren.moss.business.search.impl.core.R

@Composable
fun SearchSkeletonView() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A fixed count of eight, so two columns always give four rows of placeholders, whatever
        // the search later returns.
        items(8) {
            SkeletonItem()
        }
    }
}

@Composable
private fun SkeletonItem() {
    // The Box has no children, so its background color and 12dp rounded shape form the whole
    // placeholder, with its width set by the grid column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(226.dp)
            .background(
                color = colorResource(id = R.color.bg_00_4),
                shape = RoundedCornerShape(12.dp)
            )
    ) {}
}
