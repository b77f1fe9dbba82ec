/*
 * Stateless marker class with one shared instance exposed as INSTANCE.
 */
package app.cache;

public final class NoOp {
    @org.jetbrains.annotations.NotNull
    public static final NoOp INSTANCE = new NoOp();
}
