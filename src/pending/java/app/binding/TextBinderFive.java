/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextFive applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderFive implements Function1 {
    public final String text;

    public TextBinderFive(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextFive(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
