/*
 * Holds static integer constants naming two fonts; the class cannot be instantiated.
 */
package valvidor.videotomp3converter.mediaconverter;

public final class R$font {
  public static final int robotomedium = 0x7f090000;

  public static final int robotoregular = 0x7f090001;

  private R$font() {}
}
