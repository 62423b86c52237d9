/*
 * Video lifecycle callback for ads that overrides none of the inherited hooks.
 */
package ui;

import com.google.android.gms.ads.VideoController;

public final class AdVideoCallback extends VideoController.VideoLifecycleCallbacks {
}
