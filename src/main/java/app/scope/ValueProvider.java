/*
 * Declares a generic single-method source that returns a value of type T.
 */
package app.scope;

public interface ValueProvider<T> {
    T getValue();
}
