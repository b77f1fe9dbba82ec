package app.library;

import android.content.Context;

import gd.g_2;
import gd.h_2;
import gd.v_2;

public class VersionComponents {

  /**
   * Provides a fixed LibraryVersion built from the given name and version.
   */
  public static g_2<?> versionComponent(String libraryName, String version) {
    return g_2.p(LibraryVersion.create(libraryName, version),
      LibraryVersion.class);
  }

  /**
   * The version is computed from the container's Context each time this factory runs, not when the
   * component is declared.
   */
  public static g_2<?> contextVersionComponent(final String libraryName, final VersionResolver<Context> versionResolver) {
    return g_2.r(LibraryVersion.class)
      .b(v_2.m(Context.class))
      .f(container -> resolveVersion(libraryName, versionResolver, container)).d();
  }

  public static LibraryVersion resolveVersion(String libraryName, VersionResolver versionResolver, h_2 container) {
    return LibraryVersion.create(libraryName,
      versionResolver.resolve((Context) container.b(Context.class)));
  }

  /**
   * Maps a dependency, such as a Context, to a version string.
   */
  public interface VersionResolver<T> {

    String resolve(T other);

  }

}
