/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextPapa applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderPapa implements Function1 {
    public final String text;

    public TextBinderPapa(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextPapa(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
