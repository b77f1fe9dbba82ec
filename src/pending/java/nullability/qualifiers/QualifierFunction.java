/*
 * Binds a MapQualifierResolver into a Kotlin Function1: each call casts its argument to
 * QualifiedName and returns MapQualifierResolver.lookup for that resolver and name.
 */
package nullability.qualifiers;

public class QualifierFunction implements kotlin.jvm.functions.Function1 {
   public final MapQualifierResolver resolver;

    public QualifierFunction(MapQualifierResolver resolver) {
      super();
      this.resolver = resolver;
    }

    @Override
    public Object invoke(Object p0) {
      return MapQualifierResolver.lookup(this.resolver, (names.QualifiedName) p0);
    }
}
