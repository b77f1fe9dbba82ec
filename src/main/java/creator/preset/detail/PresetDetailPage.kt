package creator.preset.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.text.HighlightedText
import app.common3.clickableNoRipple
import app.creator.preset.LocalPresetViewModel
import app.creator.preset.PresetViewModel
import app.creator.preset.TabConfig
import app.media.model.PresetInfo as Preset
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.getString
import creator.preset.edit.stripHtmlTags

/**
 * Shows one preset's title and prompt above Cancel and Apply buttons, all reading from the view
 * model in LocalPresetViewModel. System back and Cancel both run the same dismiss lambda. Apply
 * hands the preset to the view model and then dismisses. The add row only registers the preset and
 * leaves the page open.
 */
@Composable
internal fun PresetDetailPage(detail: Preset) {
    val vm = LocalPresetViewModel.current
    // Keyed on vm, so the lambda is rebuilt only when a different view model instance is provided.
    // Back, Cancel and Apply all share this one instance. Dismissing means switching the view
    // model to a fresh TabConfig.DefaultConfig().
    val onDismiss = remember(vm) {
        { vm.setMode(TabConfig.DefaultConfig()) }
    }
    // The handler stays enabled for as long as this page is composed, so system back acts exactly
    // like the Cancel button.
    BackHandler { runCallback(onDismiss) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.bg_03))
            .padding(
                start = 12.dp,
                end = 12.dp,
                top = 12.dp,
                bottom = 20.dp,
            )
            // Swallows taps on the page background
            .clickableNoRipple { }
    ) {
        // The content column below carries weight(1f) and takes every pixel the button row leaves,
        // so SpaceBetween ends up pinning the buttons to the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Measured after the button row, this column gets the remaining height and splits it
            // with 16dp gaps between the title and prompt sections.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The title section has no weight, so it keeps its natural height, and the prompt
                // section below absorbs the rest.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = getString(R.string.new_presets_panel_title),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.text_00),
                    )
                    // The 100dp corner radius is larger than half of the 48dp height. Compose
                    // clamps it, which gives the field fully rounded ends.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(colorResource(R.color.white_2), RoundedCornerShape(100.dp))
                            .border(0.5.dp, colorResource(R.color.white_12), RoundedCornerShape(100.dp))
                            .padding(
                                horizontal = 16.dp
                            ),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // A null title becomes an empty string before tags are stripped, so the
                        // text passed in is never null. The prompt call below leaves the fourth
                        // and fifth arguments at their defaults, while this call sets them to true
                        // and 1.
                        HighlightedText(
                            (detail.presetTitle ?: "").stripHtmlTags(),
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(R.color.text_01),
                                lineHeight = 19.6.sp,
                            ),
                            Modifier.fillMaxWidth(),
                            true,
                            1,
                            colorResource(R.color.brand_01),
                            Color(0xFF2E3742),
                        )
                    }
                }
                // The prompt section is the only weighted child of its parent column, so it
                // stretches to fill the height left under the title.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = getString(R.string.new_presets_panel_prompt),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            color = colorResource(R.color.text_00),
                        )
                        // The padding comes after clickableNoRipple, so the 4dp on each side
                        // counts as part of the tap target. The tap calls selectPreset and does
                        // not dismiss the page.
                        Row(
                            modifier = Modifier
                                .height(24.dp)
                                .clickableNoRipple {
                                    selectPreset(vm, detail)
                                }
                                .padding(
                                    horizontal = 4.dp,
                                ),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.creator_plus_ic_16),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = colorResource(R.color.text_01),
                            )
                            Text(
                                text = getString(R.string.presets_panel_add_presets),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(R.color.text_01),
                            )
                        }
                    }
                    // weight(1f) gives this box the height left under the header row, so a long
                    // prompt scrolls inside it instead of pushing the buttons off screen.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(colorResource(R.color.white_2), RoundedCornerShape(20.dp))
                            .border(0.5.dp, colorResource(R.color.white_12), RoundedCornerShape(20.dp))
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // Remembered inside the box, so the scroll position survives
                        // recompositions of this page.
                        val scrollState = rememberScrollState()
                        HighlightedText(
                            (detail.promptText ?: "").stripHtmlTags(),
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(R.color.text_01),
                                lineHeight = 19.6.sp,
                            ),
                            Modifier
                                .fillMaxWidth()
                                .verticalScroll(scrollState),
                            highlightColor = colorResource(R.color.brand_01),
                            highlightBackground = Color(0xFF2E3742),
                        )
                    }
                }
            }
            // The two buttons carry equal weight, so each takes half the width left after the 12dp
            // gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Cancel keeps the default 36dp pill shape. Like the other buttons it uses
                // clickableNoRipple, so a tap shows no ripple.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp)
                        .background(
                            color = colorResource(R.color.bg_08),
                            shape = RoundedCornerShape(100.dp)
                        )
                        .clickableNoRipple {
                            // Runs the same remembered lambda as the BackHandler, so Cancel and
                            // back always behave the same.
                            runDismiss(onDismiss)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = getString(R.string.button_cancel),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.text_00),
                    )
                }
                // Apply uses a light fill with dark text, the reverse of the Cancel button's
                // colours.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp)
                        .background(color = colorResource(R.color.white_95), shape = RoundedCornerShape(100.dp))
                        .clickableNoRipple {
                            // The detail being shown is passed along with the shared dismiss
                            // lambda, so applying also closes the page.
                            applyPreset(vm, detail, onDismiss = onDismiss)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = getString(R.string.button_apply),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.bg_00),
                    )
                }
            }
        }
    }
}

/**
 * Just invokes the callback, the same as runDismiss.
 */
private fun runCallback(callback: () -> Unit) {
    callback.invoke()
}

/**
 * Only adds the preset to the user's presets on the view model. It leaves the mode unchanged, so
 * the detail page stays visible afterward.
 */
private fun selectPreset(
    vm: PresetViewModel,
    preset: Preset
) {
    vm.addUserPreset(preset)
}

/**
 * Just invokes the callback. It has the same body as runCallback.
 */
private fun runDismiss(onDismiss: () -> Unit) {
    onDismiss.invoke()
}

/**
 * The preset is stored for insertion before onDismiss runs, so the view model already holds it
 * when the mode switches back to the default config.
 */
private fun applyPreset(
    vm: PresetViewModel,
    preset: Preset,
    onDismiss: () -> Unit,
) {
    vm.setPresetForInsert(preset)
    onDismiss.invoke()
}

/**
 * Builds a preset directly through the aliased PresetInfo constructor. The prompt is made by
 * joining four repeated segments, so it runs to several lines and shows how the prompt box lays
 * out long text.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    // The page reads its view model from LocalPresetViewModel, so this preview relies on whatever
    // value that local yields when nothing provides it.
    PresetDetailPage(
        detail = Preset(
            id = "",
            title = " 测试标题 ",
            prompt = " " +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                "测试内容测试内容测试内容测试内容测试内容测试内容测试内容" +
                " ",
        )
    )
}
