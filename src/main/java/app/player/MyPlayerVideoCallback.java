/*
 * Adds no overrides, so every video lifecycle event keeps the base class behaviour.
 */
package app.player;

import com.google.android.gms.ads.VideoController;

public final class MyPlayerVideoCallback extends VideoController.VideoLifecycleCallbacks {
	}
