/*
 * Static entry points for running coroutine test bodies, each a one-line forward to a static
 * method on k_2 or m_2 with its arguments unchanged. Receivers vary among a u_2 or D_2 scope, the
 * app's TestScope, and a bare CoroutineContext. Some methods add a dispatchTimeoutMs value, and
 * some take a mask and marker pair with a raw Function2 body. The deprecation levels differ: most
 * older overloads are marked ERROR, i and j are WARNING, l is HIDDEN, and n and o carry none.
 */
package app.testing;

import Eu.D0_2;

import Tu.D_2;
import Tu.k_2;
import Tu.m_2;
import Tu.u_2;

import kotlin.jvm.JvmName;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class TestBuildersKt {
    public static final long a = 60000L;

    /**
     * Takes a u_2 receiver and a body run with a D_2 receiver, and forwards both to k_2.b.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `runTest` instead to support completing from other dispatchers. Please see the migration guide for details: https://github.com/Kotlin/kotlinx.coroutines/blob/master/kotlinx-coroutines-test/MIGRATION.md")
    public static final void a(@NotNull u_2 receiver, @NotNull Function2<? super D_2, ? super Continuation<? super Unit>, ? extends Object> testBody) {
        k_2.b(receiver, testBody);
    }

    /**
     * Same body shape as a, but the receiver is a D_2 scope itself; both go to k_2.c.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `runTest` instead to support completing from other dispatchers. Please see the migration guide for details: https://github.com/Kotlin/kotlinx.coroutines/blob/master/kotlinx-coroutines-test/MIGRATION.md")
    public static final void b(@NotNull D_2 testScope, @NotNull Function2<? super D_2, ? super Continuation<? super Unit>, ? extends Object> testBody) {
        k_2.c(testScope, testBody);
    }

    /**
     * Variant of b for the app's TestScope, whose body also receives a TestScope. It forwards to
     * k_2.d.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `runTest` instead to support completing from other dispatchers.")
    public static final void c(@NotNull TestScope testScope, @NotNull Function2<? super TestScope, ? super Continuation<? super Unit>, ? extends Object> testBody) {
        k_2.d(testScope, testBody);
    }

    /**
     * Starts from a bare CoroutineContext rather than a scope, with a D_2 body, and passes both to
     * k_2.e.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `runTest` instead to support completing from other dispatchers. Please see the migration guide for details: https://github.com/Kotlin/kotlinx.coroutines/blob/master/kotlinx-coroutines-test/MIGRATION.md")
    public static final void d(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super D_2, ? super Continuation<? super Unit>, ? extends Object> testBody) {
        k_2.e(coroutineContext, testBody);
    }

    /**
     * Companion to d taking a mask and marker; all four arguments go to k_2.f untouched, and the
     * body is an untyped Function2.
     */
    public static void e(CoroutineContext coroutineContext, Function2 testBody, int mask, Object marker) {
        k_2.f(coroutineContext, testBody, mask, marker);
    }

    /**
     * Context-based counterpart of c: the body receives a TestScope, and the call goes to k_2.g.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `runTest` instead to support completing from other dispatchers.")
    public static final void f(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super TestScope, ? super Continuation<? super Unit>, ? extends Object> testBody) {
        k_2.g(coroutineContext, testBody);
    }

    /**
     * Mask-and-marker companion of f, forwarding everything to k_2.h.
     */
    public static void g(CoroutineContext coroutineContext, Function2 testBody, int mask, Object marker) {
        k_2.h(coroutineContext, testBody, mask, marker);
    }

    /**
     * Adds a per-dispatch timeout in milliseconds to a D_2 scope run and hands it to k_2.j.
     * InterruptedException from the delegate propagates to the caller.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `TestScope.runTest` instead.")
    @D0_2
    public static final void h(@NotNull D_2 testScope, long dispatchTimeoutMs, @NotNull Function2<? super D_2, ? super Continuation<? super Unit>, ? extends Object> testBody) throws InterruptedException {
        k_2.j(testScope, dispatchTimeoutMs, testBody);
    }

    /**
     * Same parameters as n but routed to m_2.b instead of m_2.f, and marked WARNING rather than
     * undeprecated.
     */
    @Deprecated(level = DeprecationLevel.WARNING, message = "Define a total timeout for the whole test instead of using dispatchTimeoutMs. Warning: the proposed replacement is not identical as it uses 'dispatchTimeoutMs' as the timeout for the whole test!", replaceWith = @ReplaceWith(expression = "this.runTest(timeout = dispatchTimeoutMs.milliseconds, testBody)", imports = {"kotlin.time.Duration.Companion.milliseconds"}))
    public static final void i(@NotNull TestScope testScope, long dispatchTimeoutMs, @NotNull Function2<? super TestScope, ? super Continuation<? super Unit>, ? extends Object> testBody) throws InterruptedException {
        m_2.b(testScope, dispatchTimeoutMs, testBody);
    }

    /**
     * Context-based twin of i, routed to m_2.c; o takes identical parameters without deprecation.
     */
    @Deprecated(level = DeprecationLevel.WARNING, message = "Define a total timeout for the whole test instead of using dispatchTimeoutMs. Warning: the proposed replacement is not identical as it uses 'dispatchTimeoutMs' as the timeout for the whole test!", replaceWith = @ReplaceWith(expression = "runTest(context, timeout = dispatchTimeoutMs.milliseconds, testBody)", imports = {"kotlin.time.Duration.Companion.milliseconds"}))
    public static final void j(@NotNull CoroutineContext coroutineContext, long dispatchTimeoutMs, @NotNull Function2<? super TestScope, ? super Continuation<? super Unit>, ? extends Object> testBody) throws InterruptedException {
        m_2.c(coroutineContext, dispatchTimeoutMs, testBody);
    }

    /**
     * Mask-and-marker companion of h for a D_2 scope, forwarding to k_2.k.
     */
    public static void k(D_2 testScope, long dispatchTimeoutMs, Function2 testBody, int mask, Object marker) throws InterruptedException {
        k_2.k(testScope, dispatchTimeoutMs, testBody, mask, marker);
    }

    /**
     * Mask-and-marker form for a TestScope with a timeout, forwarding to m_2.d.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This is for binary compatibility with the `runTest` overload that existed at some point")
    @JvmName(name = "runTest$default")
    public static final void l(TestScope testScope, long dispatchTimeoutMs, Function2 testBody, int mask, Object marker) throws InterruptedException {
        m_2.d(testScope, dispatchTimeoutMs, testBody, mask, marker);
    }

    /**
     * Mask-and-marker companion of j, forwarding to m_2.e.
     */
    public static void m(CoroutineContext coroutineContext, long dispatchTimeoutMs, Function2 testBody, int mask, Object marker) throws InterruptedException {
        m_2.e(coroutineContext, dispatchTimeoutMs, testBody, mask, marker);
    }

    /**
     * Undeprecated TestScope run with a dispatchTimeoutMs value, delegating to m_2.f.
     */
    public static final void n(@NotNull TestScope testScope, long dispatchTimeoutMs, @NotNull Function2<? super TestScope, ? super Continuation<? super Unit>, ? extends Object> testBody) throws InterruptedException {
        m_2.f(testScope, dispatchTimeoutMs, testBody);
    }

    /**
     * Undeprecated context run with a dispatchTimeoutMs value, delegating to m_2.g.
     */
    public static final void o(@NotNull CoroutineContext coroutineContext, long dispatchTimeoutMs, @NotNull Function2<? super TestScope, ? super Continuation<? super Unit>, ? extends Object> testBody) throws InterruptedException {
        m_2.g(coroutineContext, dispatchTimeoutMs, testBody);
    }

    /**
     * Mask-and-marker companion of n, delegating to m_2.h.
     */
    public static void p(TestScope testScope, long dispatchTimeoutMs, Function2 testBody, int mask, Object marker) throws InterruptedException {
        m_2.h(testScope, dispatchTimeoutMs, testBody, mask, marker);
    }

    /**
     * Mask-and-marker companion of o, delegating to m_2.i.
     */
    public static void q(CoroutineContext coroutineContext, long dispatchTimeoutMs, Function2 testBody, int mask, Object marker) throws InterruptedException {
        m_2.i(coroutineContext, dispatchTimeoutMs, testBody, mask, marker);
    }

    /**
     * The only method here with a trailing Continuation and an Object result, the shape Kotlin
     * uses for suspend calls, so callers must treat the return as a possibly suspended result.
     * Besides the parent and test scopes and the timeout, it passes through a callback that builds
     * a Throwable from the test scope and a supplier of a Throwable list, all to m_2.j.
     */
    @Nullable
    @Deprecated(
            message = "Used for support of legacy behavior"
    )
    public static final  <T extends Eu.a_2<? super Unit>> Object r(
            @NotNull Eu.T_2 parentScope,
            @NotNull T testScope,
            long dispatchTimeoutMs,
            @NotNull Function1<? super T, ? extends Throwable> onDispatchTimeout,
            @NotNull Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> testBody,
            @NotNull Function0<? extends List<? extends Throwable>> uncaughtExceptions,
            @NotNull Continuation<? super Unit> $completion
    ) {
        return m_2.j(parentScope, testScope, dispatchTimeoutMs, onDispatchTimeout, testBody, uncaughtExceptions, $completion);
    }

    /**
     * Context-based D_2 run with a dispatchTimeoutMs value, forwarding to k_2.l. It is marked
     * ERROR and also annotated D0_2.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Use `runTest` instead.")
    @D0_2
    public static final void s(@NotNull CoroutineContext coroutineContext, long dispatchTimeoutMs, @NotNull Function2<? super D_2, ? super Continuation<? super Unit>, ? extends Object> testBody) throws InterruptedException {
        k_2.l(coroutineContext, dispatchTimeoutMs, testBody);
    }

    /**
     * Mask-and-marker companion of s, forwarding to k_2.m.
     */
    public static void t(CoroutineContext coroutineContext, long dispatchTimeoutMs, Function2 testBody, int mask, Object marker) throws InterruptedException {
        k_2.m(coroutineContext, dispatchTimeoutMs, testBody, mask, marker);
    }


    /**
     * Accepts a possibly null Throwable plus a non-null list of Throwables and hands both to
     * m_2.l.
     */
    public static final void u(@Nullable Throwable error, @NotNull List<? extends Throwable> list) {
        m_2.l(error, list);
    }
}
