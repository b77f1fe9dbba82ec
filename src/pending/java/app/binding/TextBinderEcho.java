/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextEcho applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderEcho implements Function1 {
    public final String text;

    public TextBinderEcho(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextEcho(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
