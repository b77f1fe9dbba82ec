/*
 * Parameter annotation kept at runtime with one boolean member, encoded, which is false unless the
 * use site sets it.
 */
package rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
  boolean encoded() default false;
}
