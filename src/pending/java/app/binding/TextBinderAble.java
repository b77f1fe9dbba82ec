/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextAble applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderAble implements Function1 {
    public final String text;

    public TextBinderAble(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextAble(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
