/*
 * Declares one boolean check that implementations answer, such as AlwaysEnabledFlag's fixed true.
 */
package app.ui.context;

public interface FlagProvider {
    boolean isEnabled();
}
