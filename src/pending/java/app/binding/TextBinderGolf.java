/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextGolf applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderGolf implements Function1 {
    public final String text;

    public TextBinderGolf(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextGolf(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
