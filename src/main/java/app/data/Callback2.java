/*
 * Single-method callback that signals completion and carries no result or error.
 */
package app.data;

public interface Callback2 {
    void onDone();
}
