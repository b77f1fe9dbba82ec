/*
 * Declares an empty final class with no fields or methods.
 */
package io2;

public final class IoUtils {
}
