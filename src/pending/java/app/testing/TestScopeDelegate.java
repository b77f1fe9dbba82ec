/*
 * Wraps a D_2, giving its coroutine context to the Eu.a_2 superclass and forwarding k to it.
 * cleanupScope calls K2 on the wrapped scope. This class's own K2 instead routes to
 * cleanupTestCoroutines, which always throws UnsupportedOperationException. As a result, calling
 * K2 on the wrapper fails, while cleanupScope reaches the wrapped scope.
 */
package app.testing;

import Tu.B_2;
import Tu.D_2;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TestScopeDelegate extends Eu.a_2<Unit> implements D_2 {
    @NotNull
    public final D_2 testScope;

    public TestScopeDelegate(@NotNull D_2 testScopeImpl) {
        super(testScopeImpl.getCoroutineContext(), true, true);
        this.testScope = testScopeImpl;
    }

    public final void cleanupScope() {
        this.testScope.K2();
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "This deprecation is to prevent accidentally calling `cleanupTestCoroutines` in our own code.", replaceWith = @ReplaceWith(expression = "this.cleanup()", imports = {}))
    @NotNull
    public Void cleanupTestCoroutines() {
        throw new UnsupportedOperationException("Calling `cleanupTestCoroutines` inside `runTest` is prohibited: it will be called at the end of the test in any case.");
    }

    @Nullable
    public final Throwable getFailure() {
        // Returns the inherited M0 result as is, which may be null.
        return M0();
    }

    @Override
    public void K2() {
        cleanupTestCoroutines();
    }

    @Override
    @NotNull
    public B_2 k() {
        return this.testScope.k();
    }
}
