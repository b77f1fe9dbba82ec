/*
 * Builds container components that each add one LibraryVersion to the set the container collects.
 * versionComponent fixes the version up front. contextVersionComponent requires a Context and
 * computes the version from it when the container creates that entry.
 */
package app.library;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class VersionComponents {

  public static Component<?> versionComponent(String libraryName, String version) {
    return Component.intoSet(LibraryVersion.create(libraryName, version),
      LibraryVersion.class);
  }

  public static Component<?> contextVersionComponent(final String libraryName, final VersionResolver<Context> versionResolver) {
    return Component.intoSetBuilder(LibraryVersion.class)
      .add(Dependency.required(Context.class))
      .factory(container -> resolveVersion(libraryName, versionResolver, container)).build();
  }

  /**
   * Asks the resolver for a version using the container's Context and keeps the name as given.
   */
  public static LibraryVersion resolveVersion(String libraryName, VersionResolver versionResolver, ComponentContainer container) {
    return LibraryVersion.create(libraryName,
      versionResolver.resolve(container.get(Context.class)));
  }

  public interface VersionResolver<T> {

    String resolve(T other);

  }

}
