/*
 * Empty final class with no members or behaviour.
 */
package app.cache;

public final class Placeholder {
}
