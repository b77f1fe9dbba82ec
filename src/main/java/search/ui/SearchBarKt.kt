/*
 * Draws a search row with a rounded field, a search icon, a single-line text field, an optional
 * clear icon and an optional cancel label. The field keeps its own TextFieldValue state, seeded
 * from `text`. User edits go into that state and then out through onTextChange. A new `text` value
 * is copied back into the state only when the strings differ, so an echo of what the user typed
 * leaves the cursor alone. Effects give delayed auto-focus and record a search-box event once the
 * keyboard has stayed open, and the keyboard Search action hides the keyboard before onSearch
 * runs.
 */
package search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.log2.Logger
import com.pelneren.moss.business.search.impl.core.R
import kotlinx.coroutines.delay
import searchtrack.SearchTracker

/**
 * Every callback defaults to one of the private no-op functions at the end. `text` is owned by the
 * caller and decides whether the clear icon shows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchBar(
    text: String = "",
    placeholders: List<String> = emptyList(),
    onTextChange: (String) -> Unit = ::noopTextChange,
    onSearch: () -> Unit = ::noopSearch,
    onClear: () -> Unit = ::noopClear,
    onCancel: () -> Unit = ::noopCancel,
    autoFocus: Boolean = true,
    showCancelButton: Boolean = true
) {
    Logger.logInfo("SearchBar") {
        "init"
    }
    // One remembered instance is attached to the text field and also used by the auto-focus
    // effect, so both refer to the same field.
    val focusRequester = remember {
        FocusRequester()
    }
    // remember keeps the first value, so later `text` values reach this state only through the
    // effect keyed on `text`. The cursor starts at the end, so "abc" gives TextRange(3).
    val textState = remember {
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs again on each new `text`. When the caller echoes the typed string, the values match and
    // the selection is kept. A different value, such as "" after a clear, replaces the state with
    // the cursor at the end.
    LaunchedEffect(text) {
        Logger.logInfo("SearchBar") {
            "launchedEffect textFiledValue: ${textState.value.text}, text: $text"
        }
        if (textState.value.text != text) {
            updateSearchValue(
                textState,
                TextFieldValue(
                    text,
                    if (text.isEmpty()) TextRange(0) else TextRange(text.length)
                )
            )
        }
    }
    // Keyed on Unit, so it runs once per entry into composition. autoFocus is read only then, and
    // later changes to it have no effect.
    LaunchedEffect(Unit) {
        Logger.logInfo("SearchBar") {
            "launchedEffect autoFocus: $autoFocus"
        }
        if (autoFocus) {
            delay(300)
            focusRequester.requestFocus()
        }
    }

    // Reading the insets during composition recomposes the bar when the keyboard opens or closes,
    // which restarts the effect below.
    val imeVisible = WindowInsets.isImeVisible
    // Changing the key cancels a pending delay. The click is tracked only when the keyboard stays
    // visible for the full 500 ms.
    LaunchedEffect(imeVisible) {
        if (!imeVisible) return@LaunchedEffect
        delay(500)
        if (imeVisible) {
            // track
            SearchTracker.trackSearchBoxClick()
        }
    }

    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the pill take all the width the cancel label leaves.
        Row(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.bg_07),
                    shape = RoundedCornerShape(12.dp)
                )
                .weight(1f)
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.search_ic),
                contentDescription = "Search",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .width(16.dp)
                    .height(16.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop
            )
            // Shows the local state rather than `text`, so a keystroke appears before the caller's
            // value comes back.
            BasicTextField(
                value = textState.value,
                onValueChange = {
                    onTextChanged(onTextChange, textState, it)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .weight(1f)
                    .padding(horizontal = 4.dp),
                textStyle = TextStyle(
                    color = colorResource(R.color.text_00),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    letterSpacing = 0.56.em,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    onKeyboardSearch(keyboardController, onSearch, this)
                }),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.brand_01)),
                decorationBox = {
                    SearchBarContent(placeholders, textState,it)
                }
            )
            // Follows the caller's `text`, not the field state. The icon appears only after the
            // caller feeds edits back into `text`.
            if (text.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.search_query_clear_ic),
                    contentDescription = "Clear",
                    modifier = Modifier
                        .padding(
                            end = 8.dp
                        )
                        .width(20.dp)
                        .height(20.dp)
                        .clickable {
                            // Only calls onClear. The field empties when the caller sets `text` to
                            // "" and the `text`-keyed effect copies that in.
                            invokeClearCallback(onClear)
                        },
                    contentScale = ContentScale.Crop
                )
            }
        }
        // When this is off, the pill fills the whole row.
        if (showCancelButton) BasicText(
            text = stringResource(R.string.cancel_btn),
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable {
                    invokeCancelCallback(onCancel)
                },
            style = TextStyle(
                color = colorResource(R.color.col_text01),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.56.em,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Decoration for the text field that shows a hint while the local value is empty. Only the first
 * placeholder is used, and the string resource is the fallback when the list is empty.
 */
@Composable
private fun SearchBarContent(
    placeholders: List<String>,
    textState: MutableState<TextFieldValue>,
    innerTextField: @Composable () -> Unit,
) {
    // Checks the field state, not `text`, so the hint goes away on the first keystroke.
    if (textState.value.text.isEmpty()) {
        val defaultHint =
            placeholders.firstOrNull() ?: stringResource(R.string.search_input_placeholder)
        BasicText(
            text = defaultHint,
            style = TextStyle(
                color = colorResource(R.color.col_text02),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.56.em,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        )
    }
    // Called whether or not the hint is shown, because a decorationBox must place the inner text
    // field.
    innerTextField()
}

private fun updateSearchValue(
    state: MutableState<TextFieldValue>,
    value: TextFieldValue
) {
    state.value = value
}

/**
 * The state is updated before the caller hears of the change, so the field already holds the edit
 * when the caller's echoed `text` arrives and the effect finds nothing to copy.
 */
private fun onTextChanged(
    onTextChange: (String) -> Unit,
    state: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    updateSearchValue(state, newValue)
    onTextChange(newValue.text)
}

/**
 * The controller can be null when none is provided, and then hiding is skipped but onSearch still
 * runs.
 */
private fun onKeyboardSearch(
    keyboardController: SoftwareKeyboardController?,
    onSearch: () -> Unit,
    keyboardActionScope: KeyboardActionScope
) {
    keyboardController?.hide()
    onSearch()
}

private fun invokeClearCallback(callback: () -> Unit) {
    callback()
}

private fun invokeCancelCallback(callback: () -> Unit) {
    callback()
}

/**
 * Default for onTextChange. With it, typing still updates the field state, but `text` never
 * changes, so the clear icon never appears.
 */
private fun noopTextChange(value: String) {}

private fun noopSearch() {}

private fun noopClear() {}

private fun noopCancel() {}
