/*
 * Abstract name-and-version value; create builds the concrete subclass, which throws
 * NullPointerException for a null name or version.
 */
package app.library;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {

  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();

  public static LibraryVersion create(String libraryName, String version) {
    return new AutoValue_LibraryVersion(libraryName, version);
  }

}
