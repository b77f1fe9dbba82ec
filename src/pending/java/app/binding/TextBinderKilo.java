/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextKilo applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderKilo implements Function1 {
    public final String text;

    public TextBinderKilo(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextKilo(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
