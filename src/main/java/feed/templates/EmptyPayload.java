/*
 * Empty final class with no fields or methods, usable only as a type.
 */
package feed.templates;

public final class EmptyPayload {
}
