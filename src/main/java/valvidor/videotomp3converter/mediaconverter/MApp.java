/*
 * Application subclass whose attachBaseContext only defers to the platform, adding no setup of its
 * own.
 */
package valvidor.videotomp3converter.mediaconverter;

import android.app.Application;
import android.content.Context;

public class MApp extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
