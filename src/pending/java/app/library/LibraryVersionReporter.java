package app.library;

import gd.g_2;
import gd.h_2;
import gd.v_2;

import java.util.Iterator;
import java.util.Set;

/**
 * Reports the versions injected at construction, plus any added later to the registry.
 */
public class LibraryVersionReporter
  implements VersionInfo {

  public final String versionList;

  public final VersionRegistry registry;

  public LibraryVersionReporter(Set<LibraryVersion> versions, VersionRegistry versionRegistry) {
    // The injected set is formatted once here. Registry entries are formatted again on every
    // describe call.
    this.versionList = formatVersions(versions);
    this.registry = versionRegistry;
  }

  public static g_2<VersionInfo> component() {
    return g_2.h(VersionInfo.class).b(v_2.q(LibraryVersion.class)).f(componentContainer -> create(componentContainer)).d();
  }

  public static VersionInfo create(h_2 componentContainer) {
    return new LibraryVersionReporter(componentContainer.d(LibraryVersion.class), VersionRegistry.getInstance());
  }

  /**
   * Joins entries as "name/version" with single spaces between them, in set iteration order. For
   * example, {a 1, b 2} gives "a/1 b/2". An empty set gives "".
   */
  public static String formatVersions(Set<LibraryVersion> versions) {
    StringBuilder bld = new StringBuilder();
    Iterator iterator = versions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion version = (LibraryVersion) iterator.next();
      bld.append(version.getLibraryName()).append('/').append(version.getVersion());
      if (iterator.hasNext()) {
        bld.append(' ');
      }

    }

    return bld.toString();
  }

  @Override
  public String describe() {
    // Returning early avoids a trailing space when the registry is empty.
    if (registry.getVersions().isEmpty())
      return versionList;

    return String.format("%s %s", versionList, formatVersions(registry.getVersions()));
  }

}
