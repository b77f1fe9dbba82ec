/*
 * String constants naming three coroutine states: created, running and suspended.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

/**
 * 协程状态名称常量。
 */
public final class StateNames {

   @NotNull
   public static final String STATE_CREATED = "CREATED";

   @NotNull
   public static final String STATE_RUNNING = "RUNNING";

   @NotNull
   public static final String STATE_SUSPENDED = "SUSPENDED";
}
