/*
 * Maps a class name to its annotation descriptors, or to null when the implementation has none.
 */
package nullability.qualifiers;

import java.util.List;

public interface AnnotationResolver {
  @nullness.Nullable
  List<descriptors.AnnotationDescriptor> resolveAnnotations(@org.jetbrains.annotations.NotNull names.ClassName fqName);
}
