/*
 * Declares an empty final class with no fields or methods.
 */
package app.feed.marker;

public final class FeedMarker {
}
