/*
 * Modifier-list owner whose modifiers are also exposed as a raw int flag set.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;

public interface ReflectMember extends JavaModifierListOwner {
    int getModifiers();
}
