/*
 * Lazily created shared registry of versions added at run time; reads and writes of the set are
 * locked on the set itself.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {

  public static volatile VersionRegistry instance;

  public final Set<LibraryVersion> versions = new HashSet<>();

  /**
   * Double-checked creation; the volatile field lets the unlocked first check see a fully built
   * instance.
   */
  public static VersionRegistry getInstance() {
    if (instance == null) {
      synchronized (VersionRegistry.class) {
        if (instance == null) {
          instance = new VersionRegistry();
        }
      }
    }

    return instance;
  }

  /**
   * Returns a read-only view rather than a copy, so later registrations show through it.
   */
  public Set<LibraryVersion> getVersions() {
    synchronized (versions) {
      Set<LibraryVersion> unmodifieldVersions = versions;
      return Collections.unmodifiableSet(unmodifieldVersions);
    }
  }

  /**
   * Registering the same name and version twice keeps one entry, because equality covers both
   * strings.
   */
  public void register(String libraryName, String version) {
    synchronized (versions) {
      versions.add(LibraryVersion.create(libraryName, version));
    }
  }

}
