package util;

/** Integer arithmetic that mp4/SampleTableBuilder needs (written from its caller). */
public final class MathUtil {
  private MathUtil() {}

  /** The quotient rounded up: how many runs of at most {@code divisor} hold {@code numerator} items. */
  public static int ceilDivide(int numerator, int divisor) {
    return (numerator + divisor - 1) / divisor;
  }
}
