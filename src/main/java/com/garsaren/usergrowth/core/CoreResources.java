/*
 * Holds a compiled style resource identifier as a static integer constant.
 */
package com.garsaren.usergrowth.core;

public final class CoreResources {
  public static final class style {
    public static final int ShareCoreTheme_Transparent = 2132017652;
  }
}
