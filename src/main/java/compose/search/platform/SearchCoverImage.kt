/*
 * A thin wrapper around Coil's AsyncImage for search result covers.
 */
package compose.search.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** A result's cover, loaded from its URL. */
@Composable
internal fun SearchCoverImage(model: String?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) {
    // The default Crop fills the bounds and trims whatever overflows. A null model loads nothing.
    AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
