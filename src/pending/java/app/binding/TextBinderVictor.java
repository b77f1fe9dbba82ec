/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextVictor with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderVictor implements Function1 {
    public final String text;

    public TextBinderVictor(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextVictor(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
