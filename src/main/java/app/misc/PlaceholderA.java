/*
 * Empty final class with no members, which cannot be subclassed.
 */
package app.misc;

public final class PlaceholderA {
}
