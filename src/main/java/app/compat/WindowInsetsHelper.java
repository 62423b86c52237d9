/*
 * Static one-line forwards to API 29 platform calls: WindowInsets.Builder creation and its inset
 * setters, AudioAttributes.Builder.setAllowedCapturePolicy, and SSLSockets.setUseSessionTickets.
 * No method adds any logic, so callers must check the SDK level before using them.
 */
package app.compat;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public abstract class WindowInsetsHelper {
  public static void withSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemGestureInsets(insets);
  }

  public static void withMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setMandatorySystemGestureInsets(insets);
  }

  public static void withTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setTappableElementInsets(insets);
  }

  public static WindowInsets.Builder newInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  /**
   * The new builder starts from the values of the given insets rather than from empty ones.
   */
  public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
    return new WindowInsets.Builder(insets);
  }

  public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
    builder.setAllowedCapturePolicy(policy);
  }

  public static void withSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }

  public static void enableSessionTickets(SSLSocket socket) {
    // Always passes true, so this can only enable session tickets, never turn them off.
    SSLSockets.setUseSessionTickets(socket, true);
  }

  public static void withStableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setStableInsets(insets);
  }
}
