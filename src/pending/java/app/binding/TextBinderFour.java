/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextFour applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderFour implements Function1 {
    public final String text;

    public TextBinderFour(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextFour(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
