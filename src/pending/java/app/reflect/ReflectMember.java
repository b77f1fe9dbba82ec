package app.reflect;

import model.ModifierOwner;

/**
 * Adds the raw int modifier flags to the ModifierOwner contract.
 */
public interface ReflectMember extends ModifierOwner {
    int getModifiers();
}
