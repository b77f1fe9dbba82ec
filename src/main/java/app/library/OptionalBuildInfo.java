/*
 * Returns the running Kotlin runtime version as text, or null when that class cannot be loaded.
 */
package app.library;

import kotlin.KotlinVersion;

import androidx.annotation.Nullable;

public final class OptionalBuildInfo {

  @Nullable
  static public String getBuildInfo() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError noClassException) {
      return null;
    }
  }

}
