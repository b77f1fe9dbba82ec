package app.scope;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared logger that writes to standard output.
 */
public final class ConsoleLogger implements Logger {
    @NotNull
    public static final ConsoleLogger INSTANCE = new ConsoleLogger();

    @Override
    public void error(@Nullable Object obj) {
        // A Throwable has its stack trace printed instead of its toString.
        if (obj instanceof Throwable) {
            ((Throwable) obj).printStackTrace();
        } else {
            System.out.println(obj);
        }
    }

    @Override
    public void info(@Nullable Object obj) {
        // The info and debug defaults are swapped here, but both end in print, so the output does
        // not differ.
        Logger.LoggerDefaults.debugWithDefaults(this, obj);
    }

    @Override
    public void debug(@Nullable Object obj) {
        Logger.LoggerDefaults.infoWithDefaults(this, obj);
    }

    @Override
    public void warn(@Nullable Object obj) {
        Logger.LoggerDefaults.warnWithDefaults(this, obj);
    }

    @Override
    public void print(@Nullable Object obj) {
        System.out.println(obj);
    }
}
