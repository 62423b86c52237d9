package app.consent;

import android.app.Activity;

/** Stand-in for the UMP consent SDK's per-app component: its providers (dagger-style bindings). */
public class FormComponentAccess {
    public Object checkerProvider;
    public Object formDependenciesProvider;
    public Object instanceFactory;
    public Object baseProvider;
    public Object settingsProvider;
    public Object formLogger;
    public Object formProvider;

    public static FormComponentAccess forActivity(Activity activity) {
        return new FormComponentAccess();
    }
}
