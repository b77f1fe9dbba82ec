/*
 * An empty final class with no fields, methods or state.
 */
package app.haptics;

public final class EmptyMarker {}
