/*
 * Contract for any object that reports a long identifier through getId.
 */
package app.identity;

public interface Identifiable {
    long getId();
}
