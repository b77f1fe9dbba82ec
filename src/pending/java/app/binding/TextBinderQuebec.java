/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextQuebec with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderQuebec implements Function1 {
    public final String text;

    public TextBinderQuebec(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextQuebec(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
