/*
 * Stateless singleton that adapts ResolvedTypeMapping.map to Kotlin's Function1, casting its
 * argument to model.Descriptor first.
 */
package nullability.qualifiers;

public class ResolvedTypeMapper implements kotlin.jvm.functions.Function1 {
    public final static ResolvedTypeMapper INSTANCE = new ResolvedTypeMapper();

    @Override
    public Object invoke(Object p0) {
      return ResolvedTypeMapping.map((model.Descriptor) p0);
    }
}
