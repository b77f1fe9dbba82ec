/*
 * Callback that receives a single boolean value through onChange.
 */
package app.callbacks;

public interface BooleanListener {
    void onChange(boolean value);
}
