/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextTwo applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderTwo implements Function1 {
    public final String text;

    public TextBinderTwo(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextTwo(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
