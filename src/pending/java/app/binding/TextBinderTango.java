/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextTango applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderTango implements Function1 {
    public final String text;

    public TextBinderTango(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextTango(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
