/*
 * A Dagger factory that builds an IapAuthSync from four providers. create stores them, and each
 * get call wraps every provider in a fresh DoubleCheck.lazy and passes the four, in the same
 * order, to build, which calls the IapAuthSync constructor. Each lazy resolves its provider on
 * first use and then caches the value, but only within that one IapAuthSync.
 */
package app.provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory {
  private final javax.inject.Provider first;
  private final javax.inject.Provider second;
  private final javax.inject.Provider third;
  private final javax.inject.Provider fourth;

  public ProviderFactory(javax.inject.Provider input1, javax.inject.Provider input2, javax.inject.Provider input3, javax.inject.Provider input4) {
    this.first = input1;
    this.second = input2;
    this.third = input3;
    this.fourth = input4;
  }

  public static ProviderFactory create(javax.inject.Provider first,
      javax.inject.Provider second, javax.inject.Provider third,
      javax.inject.Provider fourth) {
    return new ProviderFactory(first, second, third, fourth);}

  public static IapAuthSync build(dagger.Lazy first,
      dagger.Lazy second, dagger.Lazy third,
      dagger.Lazy fourth) {
    return new IapAuthSync(first, second, third, fourth);}

  @Override
  public IapAuthSync get() {
    // Each field goes through DoubleCheck.lazy first because build takes dagger.Lazy values, not the javax.inject.Provider
    // fields held here.
    return build(DoubleCheck.lazy(first), DoubleCheck.lazy(second), DoubleCheck.lazy(third), DoubleCheck.lazy(fourth));
  }
}
