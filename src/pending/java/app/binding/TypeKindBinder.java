/*
 * Function that casts its argument to a FunctionBuilder and passes it, with the TypeKind captured
 * at construction, to SelectAssetPanelBinding.bindTypeKind, returning that result.
 */
package app.binding;

import app.typing.TypeKind;

import kotlin.jvm.functions.Function1;

public class TypeKindBinder implements Function1 {
    public final TypeKind typeKind;

    public TypeKindBinder(TypeKind typeKind) {
        this.typeKind = typeKind;
    }

    public Object invoke(Object arg) {
        return SelectAssetPanelBinding.bindTypeKind(this.typeKind, (EnhancementBuilder.ClassBuilder.FunctionBuilder)arg);
    }
}
