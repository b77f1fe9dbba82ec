/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextOscar applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderOscar implements Function1 {
    public final String text;

    public TextBinderOscar(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextOscar(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
