/*
 * Function that casts its argument to Expression and maps it through
 * ExpressionMappings.mapBoundExpression, using the BindingConfig captured at construction.
 */
package app.binding;

import app.model.BindingConfig;
import app.model.Expression;

import kotlin.jvm.functions.Function1;

public class BoundExpressionMapper implements Function1 {
    public final BindingConfig config;

    public BoundExpressionMapper(BindingConfig config) {
        this.config = config;
    }

    public Object invoke(Object arg) {
        return ExpressionMappings.mapBoundExpression(this.config, (Expression)arg);
    }
}
