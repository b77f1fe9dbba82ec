/*
 * Writes log messages to the console through one shared instance. For error, a Throwable gets its
 * stack trace printed and anything else is printed with println. Info, debug and warn each go
 * through the Logger defaults, which all end in print, so the three levels give the same plain
 * line on standard output.
 */
package app.scope;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public final class ConsoleLogger implements Logger {
    @NotNull
    public static final ConsoleLogger INSTANCE = new ConsoleLogger();

    @Override
    public void error(@Nullable Object message) {
        // A null message is not a Throwable, so it takes the println branch and prints null.
        if (message instanceof Throwable) {
            ((Throwable) message).printStackTrace();
        } else {
            System.out.println(message);
        }
    }

    @Override
    public void info(@Nullable Object message) {
        Logger.LoggerDefaults.debugWithDefaults(this, message);
    }

    @Override
    public void debug(@Nullable Object message) {
        Logger.LoggerDefaults.infoWithDefaults(this, message);
    }

    @Override
    public void warn(@Nullable Object message) {
        Logger.LoggerDefaults.warnWithDefaults(this, message);
    }

    @Override
    public void print(@Nullable Object message) {
        System.out.println(message);
    }
}
