/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextTen applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderTen implements Function1 {
    public final String text;

    public TextBinderTen(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextTen(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
