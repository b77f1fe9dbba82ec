/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextYankee with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderYankee implements Function1 {
    public final String text;

    public TextBinderYankee(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextYankee(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
