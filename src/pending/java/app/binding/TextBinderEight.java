/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextEight applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderEight implements Function1 {
    public final String text;

    public TextBinderEight(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextEight(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
