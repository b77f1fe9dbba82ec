/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindTextHotel applied to the captured string.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class TextBinderHotel implements Function1 {
    public final String text;

    public TextBinderHotel(String text) {
        this.text = text;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTextHotel(this.text, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
