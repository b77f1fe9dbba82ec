/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextMike applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderMike implements Function1 {
    public final String text;

    public TextBinderMike(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextMike(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
