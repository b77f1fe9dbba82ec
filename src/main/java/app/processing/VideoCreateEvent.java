/*
 * Empty final class with no fields or methods, which cannot be subclassed.
 */
package app.processing;

public final class VideoCreateEvent {}
