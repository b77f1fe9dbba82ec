/*
 * Produces a space-separated name/version description from two sources. The first is the set of
 * LibraryVersion entries the component container injects, formatted once at construction. The
 * second is the shared VersionRegistry, read again on every describe call. component sets create
 * as the factory, so the container supplies the set.
 */
package app.library;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionReporter
  implements VersionInfo {

  public final String versionList;

  public final VersionRegistry registry;

  public LibraryVersionReporter(Set<LibraryVersion> versions, VersionRegistry versionRegistry) {
    this.versionList = formatVersions(versions);
    this.registry = versionRegistry;
  }

  public static Component<VersionInfo> component() {
    return Component.builder(VersionInfo.class).add(Dependency.setOf(LibraryVersion.class)).factory(componentContainer -> create(componentContainer)).build();
  }

  public static VersionInfo create(ComponentContainer componentContainer) {
    return new LibraryVersionReporter(componentContainer.setOf(LibraryVersion.class), VersionRegistry.getInstance());
  }

  /**
   * Joins entries as name/version with single spaces between them, in the set's iteration order;
   * for example {a/1, b/2} gives "a/1 b/2", and an empty set gives "".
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
    // With no registered versions the injected list is returned alone, so no trailing space is
    // added.
    if (registry.getVersions().isEmpty())
      return versionList;

    // For example, injected "a/1" and registered {c/3} give "a/1 c/3".
    return String.format("%s %s", versionList, formatVersions(registry.getVersions()));
  }

}
