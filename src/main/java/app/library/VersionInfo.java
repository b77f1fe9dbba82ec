/*
 * Contract for a single text description of library versions, implemented by
 * LibraryVersionReporter.
 */
package app.library;

public interface VersionInfo {

  String describe();

}
