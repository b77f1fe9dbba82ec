/*
 * Singleton Function1 that hands its argument, uncast, straight to BoundsMapping.map.
 */
package nullability.qualifiers;

public class BoundsMapper implements kotlin.jvm.functions.Function1 {
    public final static BoundsMapper INSTANCE = new BoundsMapper();

    @Override
    public Object invoke(Object p0) {
      return BoundsMapping.map(p0);
    }
}
