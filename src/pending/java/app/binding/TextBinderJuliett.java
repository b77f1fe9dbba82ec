/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextJuliett with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderJuliett implements Function1 {
    public final String text;

    public TextBinderJuliett(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextJuliett(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
