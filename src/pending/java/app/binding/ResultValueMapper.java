/*
 * Stateless shared function that casts its argument to TypeResult and returns
 * ExpressionMappings.mapResultValue for it.
 */
package app.binding;

import app.types.TypeResult;

import kotlin.jvm.functions.Function1;

public class ResultValueMapper implements Function1 {
    public static final ResultValueMapper INSTANCE = new ResultValueMapper();

    public Object invoke(Object arg) {
        return ExpressionMappings.mapResultValue((TypeResult)arg);
    }
}
