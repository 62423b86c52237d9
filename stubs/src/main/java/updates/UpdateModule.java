package updates;

import android.content.Context;

/**
 * Stand-in for the Play Core in-app update library's module that holds the context its update manager is
 * built with.
 */
public final class UpdateModule {
    public final Context context;

    public UpdateModule(Context context) {
        this.context = context;
    }
}
