/*
 * Declares lookup of a qualifier value of type T by qualified name, where null means no result,
 * and exposes one shared EMPTY resolver through Companion.
 */
package nullability.qualifiers;

import kotlin.collections.n0_2;

public interface TypeQualifierResolver<T> {
  @nullness.Nullable
  T resolveQualifier(@org.jetbrains.annotations.NotNull names.QualifiedName fqName);

  @org.jetbrains.annotations.NotNull
  TypeQualifierResolver.Companion Companion = TypeQualifierResolver.Companion.INSTANCE;

  final class Companion {

    @org.jetbrains.annotations.NotNull
    public static final TypeQualifierResolver EMPTY = new MapQualifierResolver<>(n0_2.z());

    /**
     * Hands back the single static EMPTY instance on every call.
     */
    @org.jetbrains.annotations.NotNull
    public  final TypeQualifierResolver getEmpty() {
      return EMPTY;
    }

    public static final Companion INSTANCE = new Companion();
  }

}
