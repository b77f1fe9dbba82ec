/*
 * Stateless singleton Function1 that casts its argument to VersionedDescriptor and returns
 * VersionedQualifiers.map of it.
 */
package nullability.qualifiers;

import model.VersionedDescriptor;

public class VersionedQualifierMapper implements kotlin.jvm.functions.Function1 {
    public final static VersionedQualifierMapper INSTANCE = new VersionedQualifierMapper();

    @Override
    public Object invoke(Object p0) {
      return VersionedQualifiers.map((VersionedDescriptor) p0);
    }
}
