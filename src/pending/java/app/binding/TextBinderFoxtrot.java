/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextFoxtrot with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderFoxtrot implements Function1 {
    public final String text;

    public TextBinderFoxtrot(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextFoxtrot(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
