/*
 * Factory that builds a HomeCollectionRepository from five injected providers. Each provider is
 * handed to the repository as a dagger.Lazy, so none of them is resolved while the repository is
 * being built.
 */
package app.home.collection;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class QuintupleProvider implements Factory {
  private final javax.inject.Provider first;

  private final javax.inject.Provider second;

  private final javax.inject.Provider third;

  private final javax.inject.Provider fourth;

  private final javax.inject.Provider fifth;

  public QuintupleProvider(javax.inject.Provider first, javax.inject.Provider second,
      javax.inject.Provider third, javax.inject.Provider fourth, javax.inject.Provider fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public static QuintupleProvider create(javax.inject.Provider first, javax.inject.Provider second,
      javax.inject.Provider third, javax.inject.Provider fourth, javax.inject.Provider fifth) {
    return new QuintupleProvider(first, second, third, fourth, fifth);
  }

  /**
   * Static so a repository can be built straight from five Lazy values without a factory instance;
   * the arguments go to the repository constructor in the same order.
   */
  public static HomeCollectionRepository wrap(dagger.Lazy first,
      dagger.Lazy second, dagger.Lazy third, dagger.Lazy fourth,
      dagger.Lazy fifth) {
    return new HomeCollectionRepository(first, second, third, fourth, fifth);
  }

  @Override
  public HomeCollectionRepository get() {
    // Each get() returns a new repository. DoubleCheck.lazy wraps each provider so its value is
    // fetched on first use and then reused by that Lazy.
    return wrap(DoubleCheck.lazy(first), DoubleCheck.lazy(second), DoubleCheck.lazy(third), DoubleCheck.lazy(fourth), DoubleCheck.lazy(fifth));
  }
}
