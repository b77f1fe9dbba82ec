/*
 * Stateless shared function that casts its argument to Expression and returns
 * ExpressionMappings.mapExpressionName for that expression.
 */
package app.binding;

import app.model.Expression;

import kotlin.jvm.functions.Function1;

public class ExpressionNameMapper implements Function1 {
    public static final ExpressionNameMapper INSTANCE = new ExpressionNameMapper();

    public Object invoke(Object arg) {
        return ExpressionMappings.mapExpressionName((Expression)arg);
    }
}
