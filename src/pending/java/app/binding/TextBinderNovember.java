/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextNovember with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderNovember implements Function1 {
    public final String text;

    public TextBinderNovember(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextNovember(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
