/*
 * Returns a DocumentMimeTypes model, or null when none is available.
 */
package data.provider;

import org.jetbrains.annotations.Nullable;

public interface ModelProvider {
    @Nullable
    DocumentMimeTypes getModel();
}
