/*
 * Final subclass that adds no members, so it behaves exactly as BaseEngine does.
 */
package app.engine;

public final class DefaultEngine extends BaseEngine {
}
