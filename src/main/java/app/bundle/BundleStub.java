/*
 * Declares an empty final class with no declared fields or methods.
 */
package app.bundle;

public final class BundleStub {
}
