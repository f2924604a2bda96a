package app.image.transform;

/**
 * An enum that allows choosing between wide-gamut and sRGB color spaces for image decoding.
 */
public enum ColorSpace {
  /**
   * Standard sRGB gamut.
   */
  SRGB,
  /**
   * Wider Display P3 gamut.
   */
  DISPLAY_P3
}
