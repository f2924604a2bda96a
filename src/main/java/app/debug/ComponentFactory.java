/*
 * Dagger factory that builds a new DebugOverlayLifecycleCallbacks on each get(), taking its
 * FeatureFlagReader from the wrapped provider. The static createComponent builds one directly from
 * a reader.
 */
package app.debug;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

public final class ComponentFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public ComponentFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static DebugOverlayLifecycleCallbacks createComponent(FeatureFlagReader featureFlagReader) {
    return new DebugOverlayLifecycleCallbacks(featureFlagReader);
  }

  @Override
  public DebugOverlayLifecycleCallbacks get() {
    // The provider is raw, so its value is cast here; a value of another type fails with
    // ClassCastException.
    return createComponent((FeatureFlagReader) provider.get());
  }

  public static ComponentFactory create(javax.inject.Provider provider) {
    return new ComponentFactory(provider);
  }
}
