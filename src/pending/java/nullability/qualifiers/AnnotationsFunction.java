/*
 * Captures a function value so that each one-argument call casts its input to QualifiedName and
 * passes both to EnhancementConfig.Companion.resolve.
 */
package nullability.qualifiers;

public class AnnotationsFunction implements kotlin.jvm.functions.Function1 {
    public final kotlin.H_2 function;

    public AnnotationsFunction(kotlin.H_2 function) {
      super();
      this.function = function;
    }

    @Override
    public Object invoke(Object p0) {
      return EnhancementConfig.Companion.resolve(this.function, (names.QualifiedName) p0);
    }
}
