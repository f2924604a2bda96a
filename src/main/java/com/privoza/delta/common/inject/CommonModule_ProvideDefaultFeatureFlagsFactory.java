/*
 * Exposes the default feature flag list from CommonModule's static provideDefaultFeatureFlags as a
 * Dagger factory with no inputs. create always returns the same instance, which the holder class
 * keeps.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@DaggerGenerated
public final class CommonModule_ProvideDefaultFeatureFlagsFactory implements Factory<List<FeatureFlag<?>>> {
  @Override
  public List<FeatureFlag<?>> get() {
    return provideDefaultFeatureFlags();
  }

  public static CommonModule_ProvideDefaultFeatureFlagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<FeatureFlag<?>> provideDefaultFeatureFlags() {
    // checkNotNullFromProvides throws if CommonModule returns null, so get either yields a list or
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDefaultFeatureFlags());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideDefaultFeatureFlagsFactory INSTANCE = new CommonModule_ProvideDefaultFeatureFlagsFactory();
  }
}
