/*
 * Factory that reads a StringProvider from its injected provider on each get() and wraps it in a
 * new StringProviderWrapper.
 */
package app.provider.wrapped;

import com.privoza.delta.common.StringProvider;

import dagger.internal.Factory;

public final class WrappedProvider implements Factory {
  private final javax.inject.Provider provider;

  public WrappedProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static WrappedProvider create(javax.inject.Provider provider) {
    return new WrappedProvider(provider);
  }

  public static StringProviderWrapper wrap(StringProvider provider) {
    return new StringProviderWrapper(provider);
  }

  @Override
  public StringProviderWrapper get() {
    // The provider's value is cast to StringProvider, so a value of any other type fails here with
    // ClassCastException.
    return wrap((StringProvider) provider.get());
  }
}
