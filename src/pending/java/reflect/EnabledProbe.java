/*
 * isEnabled returns defaultEnabled, which is false unless a subclass overrides it.
 */
package reflect;

public abstract class EnabledProbe extends ProbeBase {
    @Override
    public boolean isEnabled() {
        return defaultEnabled();
    }

    public boolean defaultEnabled() {
        return false;
    }
}
