/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextSierra with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderSierra implements Function1 {
    public final String text;

    public TextBinderSierra(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextSierra(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
