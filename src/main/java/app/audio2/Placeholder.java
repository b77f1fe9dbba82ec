/*
 * Empty final class with no fields or methods; it only names a type.
 */
package app.audio2;

public final class Placeholder {
}
