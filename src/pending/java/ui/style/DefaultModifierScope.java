/*
 * Concrete ModifierScope on ModifierBase, constructed with null; SIZE is the constant 8.
 */
package ui.style;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class DefaultModifierScope extends ModifierBase implements ModifierScope {
    public static final int SIZE = 8;

    public DefaultModifierScope() {
        super(null);
    }

}
