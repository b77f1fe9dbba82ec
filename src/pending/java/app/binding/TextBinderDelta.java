/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextDelta applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderDelta implements Function1 {
    public final String text;

    public TextBinderDelta(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextDelta(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
