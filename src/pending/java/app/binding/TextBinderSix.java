/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextSix applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderSix implements Function1 {
    public final String text;

    public TextBinderSix(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextSix(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
