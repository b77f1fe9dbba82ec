/*
 * Adds no members and only retypes StyleBuilder.
 */
package ui.style;

public interface ModifierScope extends StyleBuilder {
}
