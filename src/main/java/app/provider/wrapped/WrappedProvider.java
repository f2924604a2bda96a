package app.provider.wrapped;

import com.privoza.delta.common.StringProvider;

import nt0.e_2;

public final class WrappedProvider implements e_2 {
  private final ow0.a_2 provider;

  public WrappedProvider(ow0.a_2 provider) {
    this.provider = provider;
  }

  public static WrappedProvider create(ow0.a_2 provider) {
    return new WrappedProvider(provider);
  }

  /**
   * Static so a wrapper can be built straight from a StringProvider without a provider instance.
   */
  public static StringProviderWrapper wrap(StringProvider provider) {
    return new StringProviderWrapper(provider);
  }

  @Override
  public StringProviderWrapper get() {
    // The cast throws ClassCastException if the wrapped provider yields anything other than a
    // StringProvider.
    return wrap((StringProvider) provider.get());
  }
}
