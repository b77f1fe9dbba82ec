/*
 * Stateless singleton exposing NullabilityMapping.map as a Kotlin Function1; an argument that is
 * not a Descriptor fails the cast.
 */
package nullability.qualifiers;

public class NullabilityMapper implements kotlin.jvm.functions.Function1 {
    public final static NullabilityMapper INSTANCE = new NullabilityMapper();

    @Override
    public Object invoke(Object p0) {
      return NullabilityMapping.map((model.Descriptor) p0);
    }
}
