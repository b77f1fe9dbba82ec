/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextXray applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderXray implements Function1 {
    public final String text;

    public TextBinderXray(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextXray(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
