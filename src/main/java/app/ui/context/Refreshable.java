/*
 * Declares one no-argument, no-result refresh call that implementing components provide.
 */
package app.ui.context;

public interface Refreshable {
    void refresh();
}
