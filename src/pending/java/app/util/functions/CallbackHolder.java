/*
 * Marker interface extending VideoMimeTypes that adds no members of its own.
 */
package app.util.functions;

import mt.VideoMimeTypes;

public interface CallbackHolder extends VideoMimeTypes {
}
