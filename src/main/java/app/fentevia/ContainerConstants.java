/*
 * Holds one non-null string constant that serves as a container tag.
 */
package app.fentevia;

import org.jetbrains.annotations.NotNull;

public final class ContainerConstants {
  @NotNull
  public static final String CONTAINER_TAG = "__fentevia_container";
}
