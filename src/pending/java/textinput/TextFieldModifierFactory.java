/*
 * Builds the text field modifier node, choosing between the full implementation and an inert one
 * based on A1_2.d(0, 1, null).
 */
package textinput;

import android.annotation.SuppressLint;

import androidx.compose.foundation.A1_2;
import androidx.compose.foundation.text.input.internal.Z2_2;
import androidx.compose.foundation.text.input.internal.f3_2;

import org.jetbrains.annotations.NotNull;

public final class TextFieldModifierFactory {
    @SuppressLint({"ModifierFactoryExtensionFunction", "ModifierFactoryReturnType"})
    @NotNull
    public static final TextFieldModifierNode createTextFieldModifier(@NotNull f3_2 textFieldState, @NotNull ImageItem imageItem, @NotNull Z2_2 textFieldFilter, boolean isSecureTextField) {
        // When that check is false, the anonymous node ignores every updateTextField call, so
        // later state, filter or secure-flag changes have no effect.
        return A1_2.d(0, 1, null) ? new TextFieldModifierNodeImpl(textFieldState, imageItem, textFieldFilter, isSecureTextField) : new TextFieldModifierNode() {
            @Override
            public void updateTextField(f3_2 textFieldState, ImageItem imageItem, Z2_2 textFieldFilter, boolean isSecureTextField) {
            }
        };
    }
}
