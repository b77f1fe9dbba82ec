/*
 * Shows text in a read-only BasicTextField so the user can select and copy it, with handle and
 * highlight colors set by the caller. SelectableText owns a remembered TextFieldValue and passes
 * it down to SelectableTextContent, which writes each reported value back into the same state.
 */
package app.compose2

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun SelectableText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    handleColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Transparent
) {
    // remember keeps this state across recompositions, so text only seeds it once; later values of
    // text reach it through the effect below.
    val textState = remember {
        mutableStateOf(TextFieldValue(text))
    }
    // Keeps the field in sync when a new text is passed in
    LaunchedEffect(text) {
        // Replacing the value only when the text differs keeps an unchanged text from resetting
        // the user's selection to the start.
        if (getTextValue(textState).text != text) {
            setTextValue(textState, TextFieldValue(text))
        }
    }
    val selectionColors = TextSelectionColors(
        handleColor = handleColor,
        backgroundColor = backgroundColor
    )
    // BasicTextField reads its selection colors from this composition local, not from a parameter.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        SelectableTextContent(
            modifier = modifier,
            textStyle = textStyle,
            singleLine = singleLine,
            maxLines = maxLines,
            textState = textState
        )
    }
}

@Composable
private fun SelectableTextContent(
    modifier: Modifier,
    textStyle: TextStyle,
    singleLine: Boolean,
    maxLines: Int,
    textState: MutableState<TextFieldValue>
) {
    // A transparent caret keeps the field looking like plain text.
    val cursorBrush =
        SolidColor(Color.Transparent)
    val currentValue: TextFieldValue = getTextValue(textState)
    // readOnly blocks edits, but selection changes still arrive through onValueChange; without
    // writing them back, the selection would not stay.
    BasicTextField(
        value = currentValue,
        onValueChange = { newValue: TextFieldValue ->
            setTextValue(textState, newValue)
        },
        modifier = modifier,
        readOnly = true,
        textStyle = textStyle,
        singleLine = singleLine,
        maxLines = maxLines,
        cursorBrush = cursorBrush
    )
}

private fun getTextValue(state: MutableState<TextFieldValue>): TextFieldValue = state.value

private fun setTextValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}
