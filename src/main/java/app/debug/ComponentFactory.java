package app.debug;

import app.flags.FeatureFlagReader;

public final class ComponentFactory implements nt0.e_2 {
  private final ow0.a_2 provider;

  public ComponentFactory(ow0.a_2 provider) {
    this.provider = provider;
  }

  public static DebugOverlayLifecycleCallbacks createComponent(FeatureFlagReader featureFlagReader) {
    return new DebugOverlayLifecycleCallbacks(featureFlagReader);
  }

  @Override
  public DebugOverlayLifecycleCallbacks get() {
    // A fresh component is built on each call, with the flag reader fetched from the provider at
    // that moment.
    return createComponent((FeatureFlagReader) provider.get());
  }

  public static ComponentFactory create(ow0.a_2 provider) {
    return new ComponentFactory(provider);
  }
}
