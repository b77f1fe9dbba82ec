/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextOne applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderOne implements Function1 {
    public final String text;

    public TextBinderOne(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextOne(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
