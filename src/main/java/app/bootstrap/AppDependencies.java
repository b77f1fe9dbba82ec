/*
 * Supplies startup-wide objects: an ErrorReporter, a start time, a PreferenceStore returned by
 * getTracker, and the Application.
 */
package app.bootstrap;

import android.app.Application;

import prefs.PreferenceStore;

import org.jetbrains.annotations.NotNull;

public interface AppDependencies {
    @NotNull
    ErrorReporter getErrorReporter();

    long getStartTime();

    @NotNull
    PreferenceStore getTracker();

    @NotNull
    Application getApplication();
}
