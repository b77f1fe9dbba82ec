/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextWhiskey with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderWhiskey implements Function1 {
    public final String text;

    public TextBinderWhiskey(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextWhiskey(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
