/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextUniform with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderUniform implements Function1 {
    public final String text;

    public TextBinderUniform(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextUniform(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
