/*
 * Shows a settings page where the user picks an app language from a fixed list and saves it.
 * SelectLanguagePage holds the pending choice as Compose state and passes it down.
 * SelectLanguageBody draws one SelectLanguageItem per entry of supportedLanguages, and a tap on an
 * item sends the language back up to update that state. Nothing reaches LanguageManager until Save
 * is tapped in SelectLanguageTitleBar, which then hands over the pending language together with
 * the current Context.
 */
package app.setting.language

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common3.ActivityTracker
import com.pelneren.moss.business.setting.impl.R
import language.Language
import language.LanguageManager

/**
 * Languages offered on the selection page, in display order.
 */
val supportedLanguages: List<Language> = listOf(
    Language.ENGLISH,
    Language.KOREAN,
    Language.HINDI,
    Language.GERMAN,
    Language.SPANISH,
    Language.PORTUGUESE,
    Language.JAPANESE,
    Language.FRENCH,
    Language.TURKISH,
    Language.FILIPINO,
    Language.ITALIAN,
    Language.RUSSIAN,
    Language.VIETNAMESE,
    Language.INDONESIAN,
    Language.THAI
)

/**
 * Language selection page composable.
 * Displays a list of supported languages and allows the user to select one.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectLanguagePage() {
    // The pending choice starts as the manager's current language only on first composition.
    // remember keeps it across recompositions but not across configuration changes, since this is
    // not rememberSaveable.
    var selectedLanguage by remember { mutableStateOf(LanguageManager.getLanguage()) }
    // The Context is read here in composable scope because the onSave lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current

    // This is not remembered, so getLanguage is called again on every recomposition. For example,
    // if the manager reports ENGLISH and the user taps KOREAN, hasChanges becomes true. Tapping
    // ENGLISH again makes it false.
    val hasChanges = selectedLanguage != LanguageManager.getLanguage()

    // Title bar and list are stacked top to bottom. The list takes whatever height is left after
    // the bar.
    Column(
        modifier = Modifier
    ) {
        // Navigation bar
        SelectLanguageTitleBar(
            enabled = hasChanges,
            onSave = {
                LanguageManager.setLanguage(selectedLanguage, context)
            }
        )

        // Language list
        SelectLanguageBody(
            selectedLanguage = selectedLanguage,
            onLanguageSelected = { selectedLanguage = it }
        )
    }
}

/**
 * Title bar composable with back button, centered title, and save button.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectLanguageTitleBar(
    enabled: Boolean = false,
    onSave: () -> Unit = {}
) {
    // All three children share one full-width Box and are placed by their own align values.
    // Because of that, the title is centred on the whole bar width no matter how wide the back
    // icon or the Save text is.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Back button
        Image(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(24.dp)
                .clickable {
                    // currentActivity returns a nullable value, so when no activity is tracked the
                    // tap does nothing.
                    val activity = ActivityTracker.currentActivity()
                    // Finishing the activity leaves without saving, and the pending selection is
                    // dropped.
                    activity?.finish()
                },
            painter = painterResource(id = R.drawable.back),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_00))
        )
        // Title
        Text(
            text = stringResource(id = R.string.language_setting),
            modifier = Modifier
                .align(Alignment.Center),
            style = TextStyle(
                color = colorResource(id = R.color.text_00),
                fontSize = 18.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight(600)
            )
        )
        // Save button
        Text(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable { onSave() },
            text = stringResource(id = R.string.button_save),
            style = TextStyle(
                color = if (enabled) {
                    // enabled only picks this colour. The clickable on this Text calls onSave
                    // whether or not enabled is true.
                    colorResource(id = R.color.brand_01)
                } else {
                    // The muted text colour signals that the pending choice matches the stored
                    // language.
                    colorResource(id = R.color.text_02)
                },
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(500)
            )
        )
    }
}

/**
 * Language list body with rounded card background.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectLanguageBody(
    selectedLanguage: Language = LanguageManager.getLanguage(),
    onLanguageSelected: (Language) -> Unit = {}
) {
    // The outer 16dp horizontal padding insets the rounded card from the screen edges.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is applied before padding, so the 16dp rounded card also covers the 18dp
        // horizontal and 4dp vertical inner padding, and the rows sit inside it.
        LazyColumn(
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.bg_05),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 18.dp, vertical = 4.dp)
        ) {
            // Rows follow supportedLanguages order. The last element, THAI, gets no divider and
            // the other 14 each get one. The divider test compares by equality, so it relies on
            // the list holding no repeated entries.
            items(supportedLanguages) { language ->
                SelectLanguageItem(
                    item = language,
                    showDivider = language != supportedLanguages.last(),
                    isSelected = language == selectedLanguage,
                    onClick = onLanguageSelected
                )
            }
        }
    }
}

/**
 * Individual language list item with checkmark for selected language.
 * Shows the language's title and subtitle vertically.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectLanguageItem(
    item: Language,
    showDivider: Boolean,
    isSelected: Boolean = false,
    onClick: (Language) -> Unit = {}
) {
    // The Box takes its height from the Column. The checkmark and divider are drawn on top of that
    // area and do not add any height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        contentAlignment = Alignment.TopStart
    ) {
        // The Column fixes the row height. With one line each, that is 12 + 22 + 6 + 16 + 12 =
        // 68dp.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top and bottom 12dp spacers are what keep the text clear of the row edges, since
            // the row has no padding of its own.
            Spacer(modifier = Modifier.height(12.dp))
            // Title
            Text(
                text = item.title(),
                style = TextStyle(
                    color = colorResource(id = R.color.text_00),
                    fontSize = 15.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.W500
                )
            )
            // This spacer sets the 6dp gap between the title and subtitle lines.
            Spacer(modifier = Modifier.height(6.dp))
            // Subtitle (gray, smaller)
            Text(
                text = item.subtitle(),
                style = TextStyle(
                    color = colorResource(id = R.color.text_02),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )
            // This bottom spacer is what the 0.5dp divider overlays, so the divider never touches
            // the subtitle text.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Selected indicator (checkmark)
        if (isSelected) {
            // Aligned CenterEnd over the text column, so a long title can run underneath the 16dp
            // checkmark.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_language_selected),
                contentDescription = "Selected",
                colorFilter = ColorFilter.tint(colorResource(id = R.color.text_00))
            )
        }
        // Divider between items
        if (showDivider) {
            // Aligned BottomCenter, the divider sits inside the bottom of this row rather than
            // between rows, and it takes up no extra layout space.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = colorResource(id = R.color.line_04),
                thickness = 0.5.dp
            )
        }
    }
}
