/*
 * Draws a search row: a back icon, then a rounded field holding a search icon, a single-line text
 * input and, while the caller's query is non-empty, a clear icon. The input keeps its own
 * TextFieldValue, which is overwritten from query only when the two texts differ. Every edit
 * passes through preserveEmojiSequence before reaching onQueryChanged. With an empty field,
 * suggestions rotate as an animated hint every three seconds, and the keyboard's search action
 * then searches whichever suggestion is showing. Focus is cleared whenever showSuggestions turns
 * false, so hiding the soft keyboard also unfocuses the field.
 */
package search.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meta.Strings
import app.theme.ColorPalette
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import app.compose3.Placeholder
import search.resources.SearchResources
import search.resources.searchBackIc
import search.resources.searchIc
import search.resources.searchQueryClearIc
import tracker.SearchTracker

/**
 * query is the caller's text and source of truth. onSearch gets the searched text, a source tag
 * ("keyboard" or "placeholder") and an optional alias taken from a suggestion's templateID.
 */
@Composable
fun SearchBar(
    query: String = "",
    suggestions: List<Placeholder> = emptyList(),
    onQueryChanged: (String) -> Unit = {},
    onSearch: (query: String, source: String, alias: String?) -> Unit = { _, _, _ -> },
    onClear: () -> Unit = {},
    onBack: () -> Unit = {},
    autoFocus: Boolean = true,
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Local editing state, so cursor and selection survive recomposition; it starts with the
    // cursor at offset 0 and is later resynced from query by the effect below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(query, TextRange(0))) }
    val keyboardController = LocalSoftwareKeyboardController.current
    var isFocused by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Bottom keyboard inset in pixels; reading it here recomposes the bar whenever the keyboard
    // inset changes.
    val imeBottom = WindowInsets.ime.getBottom(density)
    // True while the field is focused and the soft keyboard is on screen
    val showSuggestions = isFocused && imeBottom > 0
    // Also runs at first composition, when showSuggestions starts false, so it clears focus once
    // before the autoFocus request below is made.
    LaunchedEffect(showSuggestions) {
        if (!showSuggestions) {
            focusManager.clearFocus()
        }
    }
    // Index of the hint currently shown. It is never reset when suggestions change, so every use
    // reduces it modulo the list size.
    var currentSuggestionIndex by remember { mutableIntStateOf(0) }
    // Only overwrites the local value when the texts differ, so edits echoed back through
    // onQueryChanged keep the user's cursor. An outside change such as query "cat" places the
    // cursor at 3.
    LaunchedEffect(query) {
        if (textFieldValue.text != query) {
            textFieldValue = TextFieldValue(query, TextRange(if (query.isEmpty()) 0 else query.length))
        }
    }
    // Keyed on Unit, so focus is requested only on first composition, not on later recompositions.
    LaunchedEffect(Unit) { if (autoFocus) focusRequester.requestFocus() }
    // A change of showSuggestions cancels this coroutine during the delay, so the keyboard is
    // tracked only if it stayed visible with focus for 500 ms.
    LaunchedEffect(showSuggestions) {
        if (showSuggestions) {
            delay(500)
            if (showSuggestions) SearchTracker.trackKeyboardShown()
        }
    }
    // Restarted whenever the suggestions list changes and cancelled when the bar leaves
    // composition. With three suggestions the index goes 0, 1, 2, 3, … every 3 s, and the modulo
    // yields hints 0, 1, 2, 0. With one or none it never advances.
    LaunchedEffect(suggestions) {
        if (suggestions.size > 1) {
            while (true) {
                delay(3000)
                currentSuggestionIndex = (currentSuggestionIndex + 1) % suggestions.size
            }
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back arrow; tapping only calls onBack, it does not clear focus or text.
        Image(
            painter = painterResource(SearchResources.DrawableAccessor.searchBackIc),
            contentDescription = "Back",
            modifier = Modifier.size(20.dp).clickable { onBack() },
            contentScale = ContentScale.Crop,
        )
        // Takes all width left after the back icon; the border turns translucent white while the
        // text field holds focus.
        Row(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f)
                .height(44.dp)
                .background(ColorPalette.searchBarBackground, RoundedCornerShape(24.dp))
                .border(
                    1.dp,
                    if (isFocused) Color.White.copy(alpha = 0.75f) else ColorPalette.searchBarBorder,
                    RoundedCornerShape(24.dp),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(SearchResources.DrawableAccessor.searchIc),
                contentDescription = "Search",
                modifier = Modifier.padding(start = 12.dp).size(24.dp),
                contentScale = ContentScale.Crop,
            )
            // No end padding when the clear icon is present, because that icon carries its own 12
            // dp start and end padding.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, end = if (query.isNotEmpty()) 0.dp else 12.dp)
                    .weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Local state is updated before the caller is notified, so the query effect sees
                // matching text and leaves the cursor alone.
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = {
                        val preserved = preserveEmojiSequence(textFieldValue, it)
                        textFieldValue = preserved
                        onQueryChanged(preserved.text)
                    },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
                        .onFocusChanged { state -> isFocused = state.isFocused },
                    textStyle = TextStyle(
                        color = ColorPalette.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Start,
                    ),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        when {
                            // Typed text always wins over the rotating hint and is sent without an
                            // alias.
                            textFieldValue.text.isNotEmpty() -> onSearch(textFieldValue.text, "keyboard", null)
                            else -> {
                                // coerceAtLeast(1) avoids a modulo by zero on an empty list, where
                                // getOrNull then returns null and the action does nothing. Index 5
                                // with 3 suggestions picks 2.
                                val idx = currentSuggestionIndex % suggestions.size.coerceAtLeast(1)
                                val suggestion = suggestions.getOrNull(idx)
                                if (suggestion != null) {
                                    // Puts the suggestion into the field with the cursor at its
                                    // end and reports it as the new query before searching it.
                                    textFieldValue = TextFieldValue(suggestion.word, TextRange(suggestion.word.length))
                                    onQueryChanged(suggestion.word)
                                    // An empty templateID is passed on as a null alias.
                                    val alias = if (suggestion.templateID.isEmpty()) null else suggestion.templateID
                                    onSearch(suggestion.word, "placeholder", alias)
                                }
                            }
                        }
                    }),
                    cursorBrush = SolidColor(ColorPalette.cursor),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The hint is drawn only while the field is empty, so typed text and
                            // hint never overlap.
                            if (textFieldValue.text.isEmpty()) {
                                if (suggestions.isNotEmpty()) {
                                    // The modulo keeps the index in range after the list shrinks,
                                    // e.g. index 4 with a new two-item list shows item 0.
                                    val hint = suggestions.getOrNull(currentSuggestionIndex % suggestions.size)?.word ?: ""
                                    // The incoming hint slides up from below while the outgoing
                                    // one slides up and out, both fading over 300 ms.
                                    AnimatedContent(
                                        targetState = hint,
                                        modifier = Modifier.fillMaxWidth(),
                                        transitionSpec = {
                                            (slideInVertically(animationSpec = tween(300)) { it } +
                                                fadeIn(animationSpec = tween(300))) togetherWith
                                                (slideOutVertically(animationSpec = tween(300)) { -it } +
                                                    fadeOut(animationSpec = tween(300)))
                                        },
                                    ) { text ->
                                        BasicText(
                                            text = text,
                                            style = TextStyle(
                                                color = ColorPalette.textHint,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(400),
                                            ),
                                            maxLines = 1,
                                        )
                                    }
                                } else {
                                    // Fallback localized placeholder when there are no suggestions
                                    // to rotate.
                                    BasicText(
                                        text = Strings.getString("search_input_placeholder"),
                                        style = TextStyle(
                                            color = ColorPalette.textHint,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400),
                                            textAlign = TextAlign.Start,
                                        ),
                                    )
                                }
                            }
                            // Drawn after the hint, so the editable text and cursor sit on top of
                            // it.
                            innerTextField()
                        }
                    },
                )
            }
            // Shown based on the caller's query, not the local text. Tapping only calls onClear,
            // and the field empties once the caller passes an empty query to the resync effect.
            if (query.isNotEmpty()) {
                Image(
                    painter = painterResource(SearchResources.DrawableAccessor.searchQueryClearIc),
                    contentDescription = "Clear",
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp).size(16.dp).clickable { onClear() },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

// When a deletion removed only invisible emoji modifiers (variation selectors or zero-width joiners),
// also delete the visible character in front of the cursor, keeping surrogate pairs intact.
private fun preserveEmojiSequence(textFieldValue: TextFieldValue, newValue: TextFieldValue): TextFieldValue {
    val oldText = textFieldValue.text
    val newText = newValue.text
    // Positive only for deletions; insertions and same-length replacements return unchanged.
    val removedLength = oldText.length - newText.length
    if (removedLength <= 0) return newValue
    // Takes the deleted range to start at the new cursor, as after a backspace. A cursor at 0
    // leaves nothing in front to remove.
    val start = newValue.selection.start
    val end = start + removedLength
    if (end > oldText.length || start <= 0) return newValue
    val removed = oldText.substring(start, end)
    if (!removed.all { ch: Char -> ch == '\uFE0F' || ch == '\uFE0E' || ch == '\u200D' }) return newValue
    val cut = when {
        // When the two chars before the cursor form a surrogate pair, both are cut so a
        // supplementary code point is never split; otherwise a single char goes.
        start >= 2 && Character.isHighSurrogate(newText[start - 2]) && Character.isLowSurrogate(newText[start - 1]) -> start - 2
        else -> start - 1
    }
    // Drops the chars in [cut, start) from the new text and puts the cursor where they began; the
    // example above yields "" with cursor 0.
    val text = newText.substring(0, cut) + newText.substring(start)
    return TextFieldValue(text = text, selection = TextRange(cut))
}
