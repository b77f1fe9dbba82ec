/*
 * Empty abstract base that makes its subclasses Kotlin JavaElement structure elements.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public abstract class AbstractReflectElement implements JavaElement {
}
