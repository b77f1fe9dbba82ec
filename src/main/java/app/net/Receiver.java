/*
 * Generic marker interface with no members, which any class may implement for a chosen type T.
 */
package app.net;

public interface Receiver<T> {}
