/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextIndia applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderIndia implements Function1 {
    public final String text;

    public TextBinderIndia(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextIndia(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
