/*
 * Captures a Scope so that each later one-argument call, given a model.Descriptor, is resolved
 * through ScopedQualifiers.resolve within that scope.
 */
package nullability.qualifiers;

import model.Scope;

public class ScopedQualifierFunction implements kotlin.jvm.functions.Function1 {
    public final Scope scope;

    public ScopedQualifierFunction(Scope scope) {
      super();
      this.scope = scope;
    }

    @Override
    public Object invoke(Object p0) {
      return ScopedQualifiers.resolve(this.scope, (model.Descriptor) p0);
    }
}
