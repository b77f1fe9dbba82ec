package app.reflect;

import model.ReflectElement;

/**
 * An empty abstract base, so subclasses must supply every ReflectElement method.
 */
public abstract class AbstractReflectElement implements ReflectElement {
}
