package app.about;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class SingleProvider implements Factory {
  private final javax.inject.Provider value;

  public SingleProvider(javax.inject.Provider value) {
    this.value = value;
  }

  public static SingleProvider create(javax.inject.Provider value) {
    return new SingleProvider(value);
  }

  /**
   * Static so a formatter can be built straight from a dagger.Lazy value without a provider instance.
   */
  public static AboutVersionFormatter wrap(dagger.Lazy value) {
    return new AboutVersionFormatter(value);
  }

  @Override
  public AboutVersionFormatter get() {
    // Each get() builds a new formatter from the source passed through DoubleCheck.lazy.
    return wrap(DoubleCheck.lazy(value));
  }
}
