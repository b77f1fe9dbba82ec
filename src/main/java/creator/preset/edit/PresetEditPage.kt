/*
 * A Compose screen for writing a user preset. The title and prompt fields keep their text in local
 * state keyed by the preset. Cancel and the system back both switch the view model to the default
 * mode. Save sends a create or an update to the view model, and only when the prompt has non-blank
 * text. Text loaded from the preset loses its HTML tags before editing, so tags in the stored text
 * are dropped if the user saves.
 */
package creator.preset.edit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common3.clickableNoRipple
import app.creator.preset.LocalPresetViewModel
import app.creator.preset.TabConfig
import app.media.model.PresetInfo
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.getString

/**
 * The page for [TabConfig.CustomConfig]: a new preset when [preset] is null, else that preset to
 * change. Save creates or updates it on the server (the view model then returns to the list).
 */
@Composable
internal fun PresetEditPage(preset: PresetInfo?) {
    val vm = LocalPresetViewModel.current
    // remember(preset) resets both fields when a different preset arrives and keeps the user's
    // edits across recompositions otherwise.
    var title by remember(preset) { mutableStateOf(preset?.title.orEmpty().stripHtmlTags()) }
    var prompt by remember(preset) { mutableStateOf(preset?.prompt.orEmpty().stripHtmlTags()) }
    // Only back and Cancel call this; Save leaves the page through the view model.
    val onDismiss = { vm.setMode(TabConfig.DefaultConfig()) }
    // Always enabled while the page is composed, so the system back press reaches onDismiss
    // instead of the host.
    BackHandler { onDismiss() }
    val label = TextStyle(color = colorResource(R.color.text_00), fontSize = 14.sp)
    val field = TextStyle(color = colorResource(R.color.text_01), fontSize = 14.sp)
    val box = Modifier.fillMaxWidth().background(colorResource(R.color.white_2), RoundedCornerShape(12.dp)).padding(12.dp)
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.bg_03)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        BasicText(getString(R.string.new_presets_panel_title), style = label)
        BasicTextField(title, { title = it }, box, textStyle = field, singleLine = true)
        BasicText(getString(R.string.new_presets_panel_prompt), style = label)
        // weight(1f) gives the prompt field the column's leftover height; without singleLine it
        // wraps and accepts line breaks.
        BasicTextField(prompt, { prompt = it }, box.weight(1f), textStyle = field)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            BasicText(getString(R.string.button_cancel), Modifier.weight(1f).clickableNoRipple { onDismiss() }, style = label)
            BasicText(getString(R.string.button_save), Modifier.weight(1f).clickableNoRipple {
                // A preset needs a prompt; the title may stay empty.
                if (prompt.isNotBlank()) {
                    // title is never null here, so an empty title is sent as an empty string; copy
                    // keeps every other field of the preset.
                    if (preset == null) vm.createUserPreset(title, prompt)
                    else vm.updateUserPreset(preset.copy(title = title, prompt = prompt))
                }
            }, style = label)
        }
    }
}
