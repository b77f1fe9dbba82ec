/*
 * Empty final class with no fields or methods beyond Object's.
 */
package app.http;

public final class PlaceholderMarker {
}
