/*
 * Declares a final class with no fields or methods.
 */
package app.compose;

public final class EmptyComposeHolder {
}
