/*
 * Shows a menu of icon-and-label rows in a Compose popup attached to caller-supplied anchor
 * content. PopupMenu always draws the anchor, and only while expanded is true does it open a
 * focusable Popup placed by AlignedPopupPositionProvider from the alignment and offset arguments.
 * Opening and closing depend entirely on the caller's expanded flag. Back press or an outside tap
 * calls onDismissRequest, and a row tap calls only that item's onClick, so the caller must clear
 * expanded in both paths. PopupMenuPreview wires this up with local state.
 */
package app.ui.popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.common3.clickableNoRipple
import com.pelneren.moss.business.creator.impl.R as CreatorResources

/**
 * Holds no open or closed state of its own. backgroundColor defaults to the bg_10 color resource,
 * which is resolved during composition.
 */
@Composable
fun PopupMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    anchorContent: @Composable () -> Unit,
    alignment: Alignment = Alignment.Bottom,
    offset: IntOffset = IntOffset.Zero,
    minWidth: Dp? = null,
    maxWidth: Dp? = null,
    backgroundColor: Color = colorResource(CreatorResources.color.bg_10),
    menuItems: List<PopupMenuItem>
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Converts the configuration's screen height from dp to whole pixels at the current density.
    // For example, 800 dp at density 2.75 gives 2200 px.
    val screenHeightPx = with(density) { configuration.screenHeightDp.dp.roundToPx() }
    // The Box wraps the anchor so that the Popup, a child of the same Box, is positioned against
    // the Box's bounds.
    Box(Modifier) {
        anchorContent()

        if (expanded) {
            // focusable = true lets the popup receive back presses. Both dismiss options route to
            // onDismissRequest and do not close the popup on their own.
            Popup(
                popupPositionProvider = AlignedPopupPositionProvider(
                    alignment = alignment,
                    offset = offset,
                    windowWidth = screenHeightPx
                ),
                onDismissRequest = onDismissRequest,
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = backgroundColor,
                    elevation = 8.dp,
                    modifier = if (minWidth != null || maxWidth != null) {
                        // Either bound may be null. A missing bound becomes Dp.Unspecified and
                        // leaves that side unconstrained, so minWidth = 120.dp alone only sets a
                        // floor.
                        Modifier.widthIn(min = minWidth ?: Dp.Unspecified, max = maxWidth ?: Dp.Unspecified)
                    } else {
                        // With no bounds, the surface takes the content's maximum intrinsic width.
                        // That is the widest row's icon, spacer, label and paddings, and
                        // fillMaxWidth then stretches every row to that width.
                        Modifier.width(IntrinsicSize.Max)
                    }
                ) {
                    Column(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth()
                    ) {
                        // Draws one fixed 40 dp row per item in list order. An empty list leaves
                        // only the padded, empty surface.
                        menuItems.forEach { item ->
                            Row(
                                modifier = Modifier
                                    .height(40.dp)
                                    .fillMaxWidth()
                                    .clickableNoRipple {
                                        // Only the item's handler runs here. Nothing in this row
                                        // dismisses the menu, so the handler must set expanded to
                                        // false itself.
                                        item.onClick()
                                    }
                                    .padding(horizontal = 8.dp),
                                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = item.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = item.tint ?: colorResource(CreatorResources.color.text_00)
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // The label stays on one line and is ellipsized when a maxWidth
                                // bound is narrower than the text.
                                Text(
                                    text = item.text,
                                    color = colorResource(CreatorResources.color.text_00),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PopupMenuPreview() {
    // This local state drives the menu. The anchor click toggles it, while dismissal and each
    // item's onClick set it back to false.
    var expanded by remember { mutableStateOf(false) }
    
    PopupMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        anchorContent = {
            Icon(
                painter = painterResource(id = CreatorResources.drawable.creator_ic_preset_20),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .padding(8.dp)
                    .clickable { expanded = !expanded }
            )
        },
        maxWidth = 200.dp,
        menuItems = listOf(
            PopupMenuItem(
                icon = CreatorResources.drawable.creator_plus_ic_16,
                text = "Add to my presets",
                onClick = {
                    println("Add to my presets clicked")
                    expanded = false
                }
            ),
            PopupMenuItem(
                icon = CreatorResources.drawable.creator_ic_preset_20,
                text = "Preset Details",
                onClick = {
                    println("Preset Details clicked")
                    expanded = false
                }
            )
        )
    )
}
