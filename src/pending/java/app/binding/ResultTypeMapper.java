/*
 * Stateless shared function that casts its argument to TypeResult and returns
 * ExpressionMappings.mapResultType for it.
 */
package app.binding;

import app.types.TypeResult;

import kotlin.jvm.functions.Function1;

public class ResultTypeMapper implements Function1 {
    public static final ResultTypeMapper INSTANCE = new ResultTypeMapper();

    public Object invoke(Object arg) {
        return ExpressionMappings.mapResultType((TypeResult)arg);
    }
}
