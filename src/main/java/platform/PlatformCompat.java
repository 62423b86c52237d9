/*
 * Static one-step helpers over platform APIs: they set or clear the decode color space and config
 * fields of a BitmapFactory.Options, turn on lights or vibration for a NotificationChannel,
 * release audio focus held through an AudioFocusRequest, and return a fixed 30-minute Duration. No
 * state is kept, and each helper acts only on the object passed in, so a null argument fails at
 * its first use.
 */
package platform;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.time.Duration;

/** Thin wrappers around platform API calls. */
public abstract class PlatformCompat {

  public static void clearOutColorSpace(BitmapFactory.Options options) {
    options.outColorSpace = null;
  }

  public static void clearOutConfig(BitmapFactory.Options options) {
    options.outConfig = null;
  }

  public static void clearPreferredColorSpace(BitmapFactory.Options options) {
    options.inPreferredColorSpace = null;
  }

  public static void enableChannelLights(android.app.NotificationChannel sys) {
    sys.enableLights(true);
  }

  public static void enableChannelVibration(android.app.NotificationChannel sys) {
    sys.enableVibration(true);
  }

  public static Duration defaultTimeout() {
    return Duration.ofMinutes(30);
  }

  public static void setPreferredColorSpace(
      BitmapFactory.Options options, ColorSpace preferredFlt) {
    options.inPreferredColorSpace = preferredFlt;
  }

  public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
    audioManager.abandonAudioFocusRequest(audioFocusRequest);
  }
}
