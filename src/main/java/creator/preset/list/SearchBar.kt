/*
 * Renders a row with a rounded search field bound to the preset view model's search keyword, a
 * clear button inside the field, and an add button beside it. The keyword is collected from the
 * view model's LiveData as Compose state, and each edit, clear or add tap goes back to the view
 * model. The composable keeps no text state of its own. Colors, the placeholder and the clear
 * button all depend on the current keyword.
 */
package creator.preset.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import app.creator.preset.LocalPresetViewModel
import app.creator.preset.TabConfig
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils

/**
 * 搜索框展示栏
 *
 */
@Composable
fun SearchBar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The view model comes from a composition local, so a provider must exist higher up the
        // tree.
        val viewModel = LocalPresetViewModel.current

        // Starts as "" until the LiveData emits. The text field shows only what comes back through
        // this state.
        val searchText by viewModel.searchKeyword.asFlow().collectAsState("")

        // isBlank treats whitespace as empty, so "  " still gets the dim white_12 border.
        val borderColor = if (searchText.isBlank()) {
            colorResource(R.color.white_12)
        } else {
            colorResource(R.color.white_95)
        }

        // Applies only to the placeholder, which is drawn only for blank text.
        val textColor = if (searchText.isBlank()) {
            colorResource(R.color.text_03)
        } else {
            colorResource(R.color.text_01)
        }

        // weight(1f) gives the search box all the width the fixed 36dp add icon leaves.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(36.dp)
                .clip(shape = RoundedCornerShape(size = 8.dp))
                .background(color = colorResource(R.color.bg_00_4))
                .border(
                    width = 0.5.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(100.dp)
                )
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.search_ic_fill),
                contentDescription = "search icon",
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.white_95)
            )

            // Typing calls updateSearchText, and the new value reaches the field only through
            // searchKeyword on the next recomposition.
            BasicTextField(
                value = searchText,
                onValueChange = remember(viewModel) {
                    {
                        // remember(viewModel) keeps one lambda across recompositions and rebuilds
                        // it only when the view model instance changes.
                        viewModel.updateSearchText(it)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 10.dp),
                textStyle = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight(400),
                    color = colorResource(id = R.color.text_00),
                    lineHeight = 20.sp,
                    letterSpacing = 0.52.em,
                ),
                decorationBox = { innerTextField ->
                    if (searchText.isBlank()) {
                        // The placeholder is drawn before innerTextField, so it sits behind the
                        // cursor while the field is blank.
                        Text(
                            text = ResourceUtils.getString(R.string.search_input_placeholder),
                            color = textColor,
                            fontSize = 13.sp
                        )
                    }
                    innerTextField()
                },
                cursorBrush = SolidColor(colorResource(R.color.brand_01)),
                singleLine = true
            )

            // Uses emptiness rather than blankness, so "  " shows both the placeholder and this
            // clear icon.
            if (StringUtils.isNotEmpty(searchText)) {
                // Clearing sends "" to the view model, which also brings back the placeholder and
                // the dim border.
                Icon(
                    painter = painterResource(R.drawable.delete_ic_16),
                    contentDescription = "delete icon",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(
                            onClick = remember(viewModel) {
                                { viewModel.updateSearchText("") }
                            }),
                    tint = colorResource(R.color.text_03)
                )
            }
        }

        // Modifier order matters: the 36dp width minus 12dp start padding leaves a 24 by 24 area,
        // and clickable comes after the padding, so only that inner area takes taps.
        Icon(
            painter = painterResource(R.drawable.add_circle_ic),
            contentDescription = "add icon",
            modifier = Modifier
                .size(width = 36.dp, height = 24.dp)
                .padding(start = 12.dp)
                .clickable(
                    onClick = remember(viewModel) {
                        {
                            // Switches the view model's mode to a CustomConfig built with a null
                            // argument.
                            viewModel.setMode(TabConfig.CustomConfig(null))
                        }
                    }),
            tint = colorResource(R.color.text_01)
        )
    }
}
