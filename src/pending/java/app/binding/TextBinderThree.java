/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextThree applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderThree implements Function1 {
    public final String text;

    public TextBinderThree(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextThree(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
