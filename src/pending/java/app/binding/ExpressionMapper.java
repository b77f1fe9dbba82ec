/*
 * Stateless shared function that casts its argument to Expression and returns
 * ExpressionMappings.mapExpression for it.
 */
package app.binding;

import app.model.Expression;

import kotlin.jvm.functions.Function1;

public class ExpressionMapper implements Function1 {
    public static final ExpressionMapper INSTANCE = new ExpressionMapper();

    public Object invoke(Object arg) {
        return ExpressionMappings.mapExpression((Expression)arg);
    }
}
