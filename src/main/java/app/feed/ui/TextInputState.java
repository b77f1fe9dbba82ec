/*
 * Describes a text field's state: focus, validity, title, text, hint, placeholder, password and
 * clearable flags as observable values, required and multiline as plain flags, and an error
 * message that may be null.
 */
package app.feed.ui;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface TextInputState {
    @NotNull
    LiveData<Boolean> isFocused();

    @NotNull
    LiveData<Boolean> isValid();

    @NotNull
    LiveData<String> getTitle();

    @NotNull
    LiveData<CharSequence> getInputText();

    boolean isRequired();

    @NotNull
    LiveData<String> getHint();

    @NotNull
    LiveData<String> getPlaceholder();

    @Nullable
    String getErrorMessage();

    @NotNull
    LiveData<Boolean> isPassword();

    @NotNull
    LiveData<Boolean> isClearable();

    boolean isMultiline();
}
