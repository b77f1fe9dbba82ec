/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextZulu applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderZulu implements Function1 {
    public final String text;

    public TextBinderZulu(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextZulu(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
