/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextNine applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderNine implements Function1 {
    public final String text;

    public TextBinderNine(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextNine(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
