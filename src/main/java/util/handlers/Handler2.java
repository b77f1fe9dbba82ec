/*
 * Generic contract to submit a task of type T or cancel it.
 */
package util.handlers;

public interface Handler2<T> {
    void cancel(T task);

    void submit(T task);
}
