/*
 * Deprecated constant holder for int span flags, with a type-use annotation for flag values.
 */
package compat;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
public final class SpanFlags {
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  public static final int FLAG_UNSET = -1;

  /**
   * SOURCE retention means the compiler drops this annotation, so it only documents types.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target({ElementType.TYPE_USE})
  public @interface SpanFlagsType {}
}
