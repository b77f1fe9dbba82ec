/*
 * Same shape as ResolvedTypeMapper but delegates to ResolvedTypeMapping.mapSecondary, so the two
 * are not interchangeable as function values.
 */
package nullability.qualifiers;

public class ResolvedTypeMapperSecondary implements kotlin.jvm.functions.Function1  {
     public final static ResolvedTypeMapperSecondary INSTANCE = new ResolvedTypeMapperSecondary();

    @Override
    public Object invoke(Object p0) {
      return ResolvedTypeMapping.mapSecondary((model.Descriptor) p0);
    }
}
