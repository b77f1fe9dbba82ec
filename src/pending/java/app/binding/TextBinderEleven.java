/*
 * Function that casts its argument to a FunctionBuilder and returns the result of
 * SelectAssetPanelBinding.bindTextEleven with the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderEleven implements Function1 {
    public final String text;

    public TextBinderEleven(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextEleven(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
