/*
 * Declares the operations a coroutine scope offers for working on JsValues. Every method that
 * returns Object takes a Continuation as its last argument and delivers its typed result through
 * it, following the Kotlin suspend convention. Getters such as getContext, getParent,
 * isCancellable, isSupervisor and isEmpty return directly. The nested ExecutionScopeDefaults class
 * fills in omitted arguments from an int bitmask and forwards to the interface methods. It reads
 * some of those defaults from the scope itself when the call is made.
 */
package app.scope;

import coroutines.CoroutineScope;

import java.util.Map;

import js.JsObject;
import js.JsValue;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.n0_2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Scope for executing logic
 */
public interface ExecutionScope extends CoroutineScope {
    /**
     * Scope for executing logic; most operations suspend and give their result through the
     * continuation.
     */
    @Nullable
    Object containsKey(@Nullable Object obj, @NotNull Continuation<? super Boolean> continuation);

    /**
     * The boolean flag has false as its default, which deleteWithDefaults supplies when the caller
     * leaves it out.
     */
    @Nullable
    Object delete(@Nullable JsValue jsValue, boolean flag, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object findElement(@Nullable JsValue jsValue, @NotNull Continuation<? super JsValue> continuation);

    @Nullable
    JsValue getContext();

    @Nullable
    ExecutionScope getParent();

    @Nullable
    Object fold(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super JsValue> continuation);

    /**
     * UpdatePolicy is the same type that withScope pairs with each value in its map argument.
     */
    @Nullable
    Object update(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @Nullable UpdatePolicy updatePolicy, @NotNull Continuation<? super Unit> continuation);

    /**
     * withScopeWithDefaults passes this value on when bit 4 of its mask is set.
     */
    boolean isCancellable();

    /**
     * withScopeWithDefaults reads this when bit 16 is set, and isSupervisorDefault supplies true
     * as a fallback.
     */
    boolean isSupervisor();

    @Nullable
    Object lookup(@Nullable JsValue jsValue, @NotNull Continuation<? super JsValue> continuation);

    /**
     * Unlike most operations here, this builds its JsObject synchronously from the key-to-value
     * map, with no continuation.
     */
    @NotNull
    JsObject createObject(@NotNull Map<JsValue, ? extends JsValue> map);

    /**
     * Runs function2 with an ExecutionScope and the continuation, so the T that function2 produces
     * reaches the caller through that continuation.
     */
    @Nullable
    <T> Object resolve(@NotNull Function2<? super ExecutionScope, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation);

    /**
     * The continuation's type is a wildcard, so callers get no typed result from fail or abort.
     */
    @Nullable
    Object fail(@Nullable JsValue jsValue, @NotNull Continuation<?> continuation);

    @Nullable
    Object abort(@Nullable JsValue jsValue, @NotNull Continuation<?> continuation);

    /**
     * Converts synchronously, with no continuation.
     */
    @NotNull
    JsValue toJsValue(@NotNull Object obj);

    @Nullable
    Object toBoolean(@Nullable JsValue jsValue, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object stringify(@Nullable JsValue jsValue, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object minus(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super JsValue> continuation);

    @Nullable
    Object minusElement(@Nullable JsValue jsValue, @NotNull Continuation<? super JsValue> continuation);

    @Nullable
    Object plus(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super JsValue> continuation);

    @Nullable
    Object plusElement(@Nullable JsValue jsValue, @NotNull Continuation<? super JsValue> continuation);

    @Nullable
    Object containsPair(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object removeElement(@Nullable JsValue jsValue, @NotNull Continuation<? super JsValue> continuation);

    /**
     * The result is typed only as Number, while indexOf delivers an Integer.
     */
    @Nullable
    Object sizeOf(@Nullable JsValue jsValue, @NotNull Continuation<? super Number> continuation);

    @Nullable
    Object indexOf(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object combine(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super JsValue> continuation);

    @Nullable
    Object join(@Nullable JsValue jsValue, @Nullable JsValue jsValue2, @NotNull Continuation<? super JsValue> continuation);

    void reset();

    public static final class ExecutionScopeDefaults {
        /**
         * Default-argument bridge for delete: bit 2 of i makes flag false; a non-null obj always
         * throws.
         */
        public static Object deleteWithDefaults(ExecutionScope executionScope, JsValue jsValue, boolean flag, Continuation continuation, int i, Object obj) {
            // A non-null trailing obj is rejected before any argument is examined, so no defaults
            // are computed in that case.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: delete");
            }
            if ((i & 2) != 0) {
                // For i = 2 or i = 3, flag becomes false whatever the caller passed; for i = 0 or
                // i = 1, the passed flag is kept.
                flag = false;
            }
            return executionScope.delete(jsValue, flag, continuation);
        }

        /**
         * Fallback value for isEmpty, always false.
         */
        public static boolean isEmptyDefault(@NotNull ExecutionScope executionScope) {
            return false;
        }

        /**
         * Fallback value for isSupervisor, always true.
         */
        public static boolean isSupervisorDefault(@NotNull ExecutionScope executionScope) {
            return true;
        }

        /**
         * Default-argument bridge for withScope. Each bit of i picks a default: 1 uses
         * getContext(), 2 uses the map from n0_2.z(), 4 uses isCancellable(), 8 sets flag false,
         * 16 uses isSupervisor(). For example, i = 5 replaces the context and the cancellable
         * value.
         */
        public static Object withScopeWithDefaults(ExecutionScope executionScope, JsValue jsValue, Map map, boolean cancellable, boolean flag, boolean supervisor, Function2 function2, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: withScope");
            }
            // Defaults are read from this scope when the call is made, so an override of
            // getContext, isCancellable or isSupervisor changes them. For i = 24, flag becomes
            // false and supervisor comes from isSupervisor(), while context, map and cancellable
            // pass through as given.
            return executionScope.withScope((i & 1) != 0 ? executionScope.getContext() : jsValue, (i & 2) != 0 ? n0_2.z() : map, (i & 4) != 0 ? executionScope.isCancellable() : cancellable, (i & 8) != 0 ? false : flag, (i & 16) != 0 ? executionScope.isSupervisor() : supervisor, function2, continuation);
        }
    }

    /**
     * isEmptyDefault supplies false as the fallback for this.
     */
    boolean isEmpty();

    /**
     * Runs function2 in a scope built from the given context, map of update policies and values,
     * and the three flags.
     */
    @Nullable
    <T> Object withScope(@Nullable JsValue jsValue, @NotNull Map<String, ? extends Pair<? extends UpdatePolicy, ? extends JsValue>> map, boolean cancellable, boolean flag, boolean supervisor, @NotNull Function2<? super ExecutionScope, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation);
}
