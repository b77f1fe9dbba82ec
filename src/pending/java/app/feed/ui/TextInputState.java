package app.feed.ui;

import androidx.lifecycle.X_2;

import annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Form field state; required and multiline are fixed, while the rest are observable.
 */
public interface TextInputState {
    @NotNull
    X_2<Boolean> isFocused();

    @NotNull
    X_2<Boolean> isValid();

    @NotNull
    X_2<String> getTitle();

    @NotNull
    X_2<CharSequence> getInputText();

    boolean isRequired();

    @NotNull
    X_2<String> getHint();

    @NotNull
    X_2<String> getPlaceholder();

    /**
     * Null when there is currently no error to show.
     */
    @Nullable
    String getErrorMessage();

    @NotNull
    X_2<Boolean> isPassword();

    @NotNull
    X_2<Boolean> isClearable();

    boolean isMultiline();
}
