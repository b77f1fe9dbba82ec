package creator.preset.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.model.PresetTagInfo
import com.pelneren.moss.common.util.R as AppResourceIds

/**
 * Draws a horizontally scrolling row of pill-shaped tab labels. The caller owns the selection: it
 * passes selectedIndex in, and tapping a tab only reports that tab's index through onTabSelected.
 */
@Composable
fun TabBarHeader(tabs: List<PresetTagInfo>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    // Measured size of each tab label, updated as the labels are laid out
    val tabRectListState = remember(tabs.size) { mutableStateOf(List(tabs.size) { IntSize.Zero }) }

    // Reads tabs, selectedIndex and onTabSelected from the enclosing function and emits one Box
    // per tab as a child of the tab row.
    @Composable
    fun Tabs(tabRectListState: MutableState<List<IntSize>>) {
        // Each tab remembers its own interaction source at its position in the loop. With
        // indication set to null, a tap shows no ripple.
        tabs.forEachIndexed { index, tab ->
            val interactionSource = remember { MutableInteractionSource() }
            // The outer 2.dp padding comes before clickable, so the gaps between tabs don't take
            // taps. The background comes after it, so the pill fills the tappable area. For
            // example, at the default font scale a label is about 18 + 2 × 5 = 28dp tall, so the
            // 100.dp corner radius is clamped to 14dp and the pill becomes a full capsule.
            Box(
                Modifier
                    .padding(horizontal = 2.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onTabSelected.invoke(index) }
                    .background(
                        if (selectedIndex == index) colorResource(id = AppResourceIds.color.white_85) else Color.Transparent,
                        RoundedCornerShape(100.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                contentAlignment = Alignment.Center
            ) {
                // A tab with a null name shows an empty label but keeps its padding and stays
                // tappable.
                Text(
                    tab.name ?: "",
                    modifier = Modifier.onSizeChanged {
                        // Copies the list and assigns a new one, because changing the list in
                        // place would not notify the state. Indexes come from the same tabs list,
                        // so set stays in range because this state is remembered again whenever
                        // the size of tabs changes.
                        tabRectListState.value = tabRectListState.value.toMutableList().apply {
                            set(index, it)
                        }
                    },
                    color = if (selectedIndex == index) colorResource(
                        id = AppResourceIds.color.text_06
                    ) else colorResource(id = AppResourceIds.color.text_01),
                    fontSize = 14.sp,
                    fontWeight = if (selectedIndex == index) FontWeight.Bold else FontWeight.Normal,
                    lineHeight = 18.sp
                )
            }
        }
    }

    Column(Modifier.fillMaxWidth().background(colorResource(AppResourceIds.color.transparent))) {
        // The empty indicator and divider leave the pill background as the only sign of selection.
        // The -2.dp offset with zero edge padding cancels the first tab's outer 2.dp padding, so
        // its pill lines up with the start edge.
        ScrollableTabRow(
            selectedIndex,
            modifier = Modifier
                .offset(x = (-2).dp),
            backgroundColor = colorResource(AppResourceIds.color.transparent),
            edgePadding = 0.dp,
            divider = {},
            indicator = {}
        ) {
            Tabs(tabRectListState)
        }
    }
}
