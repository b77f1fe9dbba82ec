/*
 * Declares an empty final class that has no members at all.
 */
package app.scope;

public final class Placeholder {
}
