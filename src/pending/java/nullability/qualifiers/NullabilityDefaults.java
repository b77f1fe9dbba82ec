/*
 * Builds fixed tables, keyed by QualifiedName, that map annotation names to default nullability
 * settings. Three names get forced defaults, two with NOT_NULL status and one with
 * FORCE_FLEXIBILITY. Two other names get NULLABLE status. A combined table is built from both
 * maps, and the getters return these same map instances.
 */
package nullability.qualifiers;

import java.util.List;
import java.util.Map;

import enhancement.Nullability;
import enhancement.NullabilityStatus;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.n0_2;
import names.QualifiedName;

public final class NullabilityDefaults {
  /**
   * Declared before the maps because static fields initialize in textual order; moved below them,
   * it would hand null target lists to the QualifierDefaults built there.
   */
  @org.jetbrains.annotations.NotNull
public static final List<QualifierTarget> TYPE_USE_TARGETS = kotlin.collections.H_2.Q(new QualifierTarget[]{
      QualifierTarget.FIELD,
      QualifierTarget.METHOD_RETURN_TYPE,
      QualifierTarget.VALUE_PARAMETER,
      QualifierTarget.TYPE_PARAMETER_BOUNDS,
      QualifierTarget.TYPE_USE
  });

  /**
   * Holds only VALUE_PARAMETER, so the nullable entries that use it cover fewer targets than the
   * five listed above.
   */
  @org.jetbrains.annotations.NotNull
public static final List<QualifierTarget> TYPE_PARAMETER_TARGETS = kotlin.collections.G_2.l(QualifierTarget.VALUE_PARAMETER);

  /**
   * The JSR-305 and AndroidX entries differ from the Kotlin entry only in their status (NOT_NULL
   * against FORCE_FLEXIBILITY) and in the extra trailing arguments the Kotlin entry passes.
   */
  @org.jetbrains.annotations.NotNull
public static final Map<QualifiedName, QualifierDefaults> FORCE_FLEXIBLE_QUALIFIERS = n0_2.W(new Pair[]{
      TuplesKt.to(
          AnnotationNames.getJSR_305_DEFAULT_QUALIFIERS__GENERATED(),
          new QualifierDefaults(
              new NullabilityStatus(Nullability.NOT_NULL, false, 2, null),
              TYPE_USE_TARGETS,
              false,
              true
          )
      ),
      TuplesKt.to(
          AnnotationNames.getANDROIDX_DEFAULT_QUALIFIERS__GENERATED(),
          new QualifierDefaults(
              new NullabilityStatus(Nullability.NOT_NULL, false, 2, null),
              TYPE_USE_TARGETS,
              false,
              true
          )
      ),
      TuplesKt.to(
          AnnotationNames.getKOTLIN_DEFAULT_ANNOTATIONS__GENERATED(),
          new QualifierDefaults(
              new NullabilityStatus(Nullability.FORCE_FLEXIBILITY, false, 2, null),
              TYPE_USE_TARGETS,
              false,
              true,
              4,
              null
          )
      )
  });

  /**
   * Both entries carry an identical NULLABLE status and target list, so either annotation name
   * yields the same defaults.
   */
  @org.jetbrains.annotations.NotNull
public static final Map<QualifiedName, QualifierDefaults> NULLABLE_QUALIFIERS = n0_2.W(new Pair[]{
      TuplesKt.to(
          AnnotationNames.getJSR_305_NULLABLE_ANNOTATION__GENERATED(),
          new QualifierDefaults(
              new NullabilityStatus(Nullability.NULLABLE, false, 2, null),
              TYPE_PARAMETER_TARGETS,
              false,
              false,
              12,
              null
          )
      ),
      TuplesKt.to(
          AnnotationNames.getANDROIDX_NULLABLE_ANNOTATION__GENERATED(),
          new QualifierDefaults(
              new NullabilityStatus(Nullability.NULLABLE, false, 2, null),
              TYPE_PARAMETER_TARGETS,
              false,
              false,
              12,
              null
          )
      )
  });

  /**
   * Must follow both maps it is built from, for the same initialization-order reason as the target
   * lists.
   */
  @org.jetbrains.annotations.NotNull
  public static final Map<QualifiedName, QualifierDefaults> ALL_QUALIFIERS = n0_2.n0(FORCE_FLEXIBLE_QUALIFIERS, NULLABLE_QUALIFIERS);

    @org.jetbrains.annotations.NotNull
  public static final Map<QualifiedName, QualifierDefaults> getAllQualifiers()                        { return ALL_QUALIFIERS; }

  @org.jetbrains.annotations.NotNull
  public static final Map<QualifiedName, QualifierDefaults> getNullableQualifiers()                   { return NULLABLE_QUALIFIERS; }

}
