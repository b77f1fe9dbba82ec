/*
 * Holds fifteen arguments captured at construction and forwards them unchanged, in declaration
 * order, to CommonButtonKt.CommonButtonWrapper whenever invoke runs. They are followed by the
 * Composer and changed value passed to invoke. The fields are public and final, so each invocation
 * reuses the same captured values.
 */
package app.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.D_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lambda adapter wrapper for CommonButtonWrapper.
 * Stores all parameters immediately and defers execution until invoke().
 */
public final class BoundTextLambda implements Function2 {
    public final String text;
    public final Function0 onValueChange;
    public final D_2 textStyle;
    public final CommonButtonSize source;
    public final CommonButtonStyle placeholder;
    public final CommonButtonVariant leadingIcon;
    public final boolean singleLine;
    public final boolean enabled;
    public final Function2 visualTransformation;
    public final Function2 keyboardOptions;
    public final float minHeight;
    public final boolean readOnly;
    /**
     * minLines, maxLines and flags are plain ints copied as given; nothing in this class checks
     * their range or whether minLines exceeds maxLines.
     */
    public final int minLines;
    public final int maxLines;
    public final int flags;

    /**
     * Arguments are stored in the order they are forwarded, so the constructor and invoke must
     * change together.
     */
    public BoundTextLambda(
        String text,
        Function0 onValueChange,
        D_2 textStyle,
        CommonButtonSize source,
        CommonButtonStyle placeholder,
    		CommonButtonVariant leadingIcon,
        boolean singleLine,
        boolean enabled,
        Function2 visualTransformation,
        Function2 keyboardOptions,
        float minHeight,
        boolean readOnly,
        int minLines,
        int maxLines,
        int flags) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.textStyle = textStyle;
        this.source = source;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.minHeight = minHeight;
        this.readOnly = readOnly;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    /**
     * invoke casts its first argument to Composer and its second to Integer; any other runtime
     * type throws ClassCastException before the wrapper is called.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        return CommonButtonKt.CommonButtonWrapper(
            text, onValueChange, textStyle, source, placeholder, leadingIcon,
            singleLine, enabled, visualTransformation, keyboardOptions,
            minHeight, readOnly, minLines, maxLines, flags,
            (Composer) composer, (Integer) changed);
    }
}
