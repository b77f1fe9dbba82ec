/*
 * Function that casts its argument to a FunctionBuilder and returns
 * SelectAssetPanelBinding.bindDescriptorRomeo applied to the captured descriptor string and that
 * builder.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

public class DescriptorBinderRomeo implements Function1 {
    public final String descriptor;

    public DescriptorBinderRomeo(String descriptor) {
        this.descriptor = descriptor;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindDescriptorRomeo(this.descriptor, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
