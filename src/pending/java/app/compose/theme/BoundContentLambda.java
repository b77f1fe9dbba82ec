/*
 * Captures fourteen arguments at construction and passes them, unchanged and in the same order, to
 * CommonButtonKt.CommonButtonContentWrapper each time invoke runs. It appends the Composer and
 * changed value that invoke receives. Every field is final and set once, so repeated invokes pass
 * identical captured arguments and only the two invoke parameters vary.
 */
package app.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.D_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lambda adapter wrapper for CommonButtonContentWrapper.
 * Stores all parameters immediately and defers execution until invoke().
 */
public final class BoundContentLambda implements Function2 {
    public final D_2 modifier;
    public final boolean enabled;
    public final CommonButtonStyle shape;
    public final float tonalElevation;
    public final W.n_2 colors;
    public final CommonButtonColors border;
    public final boolean selected;
    public final P.j_2 interactionSource;
    public final Function0 onClick;
    public final float strokeWidth;
    public final boolean indeterminate;
    public final Function2 content;
    public final String label;
    public final Function2 trailingContent;

    /**
     * Constructor parameters map one to one onto fields, in the same order that invoke passes them
     * on; adding or reordering one means changing both places.
     */
    public BoundContentLambda(
        D_2 modifier,
        boolean enabled,
        CommonButtonStyle shape,
        float tonalElevation,
    		W.n_2 colors,
        CommonButtonColors border,
        boolean selected,
        P.j_2 interactionSource,
        Function0 onClick,
        float strokeWidth,
        boolean indeterminate,
        Function2 content,
        String label,
        Function2 trailingContent) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.tonalElevation = tonalElevation;
        this.colors = colors;
        this.border = border;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.strokeWidth = strokeWidth;
        this.indeterminate = indeterminate;
        this.content = content;
        this.label = label;
        this.trailingContent = trailingContent;
    }

    /**
     * The raw Object arguments are cast to Composer and Integer; a value of any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        return CommonButtonKt.CommonButtonContentWrapper(
            modifier, enabled, shape, tonalElevation, colors, border, selected,
            interactionSource, onClick, strokeWidth, indeterminate, content,
            label, trailingContent,
            (Composer) composer, (Integer) changed);
    }
}
