/*
 * Singleton Function1 that casts its argument to model.Descriptor and returns
 * ResolvedTypeMapping.mapTertiary of it.
 */
package nullability.qualifiers;

public class ResolvedTypeMapperTertiary implements kotlin.jvm.functions.Function1 {
     public final static ResolvedTypeMapperTertiary INSTANCE = new ResolvedTypeMapperTertiary();

    @Override
    public Object invoke(Object p0) {
      return ResolvedTypeMapping.mapTertiary((model.Descriptor) p0);
    }
}
