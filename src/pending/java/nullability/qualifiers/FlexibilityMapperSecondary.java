/*
 * Like FlexibilityMapper, a stateless singleton Function1, except that it returns
 * FlexibilityMapping.mapSecondary of the Descriptor-cast argument.
 */
package nullability.qualifiers;

public class FlexibilityMapperSecondary implements kotlin.jvm.functions.Function1 {
     public final static FlexibilityMapperSecondary INSTANCE = new FlexibilityMapperSecondary();

    @Override
    public Object invoke(Object p0) {
      return FlexibilityMapping.mapSecondary((model.Descriptor) p0);
    }
}
