/*
 * Empty final class with no fields or methods, which cannot be subclassed.
 */
package app.placeholder2;

public final class Placeholder {}
