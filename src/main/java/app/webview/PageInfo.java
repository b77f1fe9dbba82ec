/*
 * Read-only description of a web page: its URL, an optional title, and a loaded flag.
 */
package app.webview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageInfo {
    @NotNull
    String getUrl();

    @Nullable
    String getTitle();

    boolean isLoaded();
}
