/*
 * Singleton Function1 that casts its argument to model.Descriptor and returns
 * FlexibilityMapping.map of it.
 */
package nullability.qualifiers;

public class FlexibilityMapper implements kotlin.jvm.functions.Function1 {
    public final static FlexibilityMapper INSTANCE = new FlexibilityMapper();

    @Override
    public Object invoke(Object p0) {
      return FlexibilityMapping.map((model.Descriptor) p0);
    }
}
