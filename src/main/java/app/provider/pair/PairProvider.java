package app.provider.pair;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class PairProvider implements Factory {
  private final javax.inject.Provider first;

  private final javax.inject.Provider second;

  public PairProvider(javax.inject.Provider first, javax.inject.Provider second) {
    this.first = first;
    this.second = second;
  }

  public static PairProvider create(javax.inject.Provider first, javax.inject.Provider second) {
    return new PairProvider(first, second);
  }

  /**
   * Static so a Pair can be built straight from two dagger.Lazy values without a provider instance.
   */
  public static Pair wrap(dagger.Lazy first,
      dagger.Lazy second) {
    return new Pair(first, second);
  }

  @Override
  public Pair get() {
    // Each get() builds a new Pair, passing the two sources through DoubleCheck.lazy rather than reading
    // their values here.
    return wrap(DoubleCheck.lazy(first), DoubleCheck.lazy(second));
  }
}
