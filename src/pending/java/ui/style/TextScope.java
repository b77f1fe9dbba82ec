/*
 * Text setters added to ContainerScope, each taking a ValueConverter. Spacing, size, height,
 * alpha, margin and offset use Float. Start and end use StartValue and EndValue; color and
 * background use O0_2. The remaining setters take Boolean visibility, TextStyling and the String
 * value.
 */
package ui.style;

import androidx.compose.ui.graphics.O0_2;

import org.jetbrains.annotations.NotNull;

import ui.text.TextStyling;
import ui.values.EndValue;
import ui.values.StartValue;

public interface TextScope extends ContainerScope {
    void setTextSpacing(@NotNull ValueConverter<Float> converter);
    void setTextSize(@NotNull ValueConverter<Float> converter);
    void setTextStart(@NotNull ValueConverter<StartValue> converter);
    void setTextEnd(@NotNull ValueConverter<EndValue> converter);
    void setTextHeight(@NotNull ValueConverter<Float> converter);
    void setTextColor(@NotNull ValueConverter<O0_2> converter);
    void setTextAlpha(@NotNull ValueConverter<Float> converter);
    void setTextMargin(@NotNull ValueConverter<Float> converter);
    /**
     * Separate from the inherited setVisible, although both take a Boolean converter.
     */
    void setTextVisible(@NotNull ValueConverter<Boolean> converter);
    void setTextStyle(@NotNull ValueConverter<TextStyling> converter);
    void setTextValue(@NotNull ValueConverter<String> converter);
    void setTextOffset(@NotNull ValueConverter<Float> converter);
    void setTextBackground(@NotNull ValueConverter<O0_2> converter);
}
