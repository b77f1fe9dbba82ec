/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextSeven applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderSeven implements Function1 {
    public final String text;

    public TextBinderSeven(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextSeven(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
