package app.provider.pair;

import nt0.d_2;
import nt0.e_2;

public final class PairProvider implements e_2 {
  private final ow0.a_2 first;

  private final ow0.a_2 second;

  public PairProvider(ow0.a_2 first, ow0.a_2 second) {
    this.first = first;
    this.second = second;
  }

  public static PairProvider create(ow0.a_2 first, ow0.a_2 second) {
    return new PairProvider(first, second);
  }

  /**
   * Static so a Pair can be built straight from two mt0.a_2 values without a provider instance.
   */
  public static Pair wrap(mt0.a_2 first,
      mt0.a_2 second) {
    return new Pair(first, second);
  }

  @Override
  public Pair get() {
    // Each get() builds a new Pair, passing the two sources through d_2.b rather than reading
    // their values here.
    return wrap(d_2.b(first), d_2.b(second));
  }
}
