/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextLima applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderLima implements Function1 {
    public final String text;

    public TextBinderLima(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextLima(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
