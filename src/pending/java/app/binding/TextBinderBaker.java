/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextBaker applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderBaker implements Function1 {
    public final String text;

    public TextBinderBaker(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextBaker(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
