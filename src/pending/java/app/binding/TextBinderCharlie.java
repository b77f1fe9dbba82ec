/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextCharlie with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderCharlie implements Function1 {
    public final String text;

    public TextBinderCharlie(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextCharlie(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
