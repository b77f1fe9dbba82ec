/*
 * Declares an empty final class with no fields or methods.
 */
package ui.style;

public final class StyleFactory {
}
