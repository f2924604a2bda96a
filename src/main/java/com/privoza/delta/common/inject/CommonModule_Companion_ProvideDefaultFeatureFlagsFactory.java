/*
 * Exposes the default feature flag list from CommonModule.Companion as a Dagger factory with no
 * inputs. get calls the companion method through provideDefaultFeatureFlags on each request.
 * create hands out one shared factory instance.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@DaggerGenerated
public final class CommonModule_Companion_ProvideDefaultFeatureFlagsFactory implements Factory<List<FeatureFlag<?>>> {
  @Override
  public List<FeatureFlag<?>> get() {
    return provideDefaultFeatureFlags();
  }

  public static CommonModule_Companion_ProvideDefaultFeatureFlagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<FeatureFlag<?>> provideDefaultFeatureFlags() {
    // Throws NullPointerException if the companion method returns null, so consumers never receive
    // a null list.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideDefaultFeatureFlags());
  }

  private static final class InstanceHolder {
    private static final CommonModule_Companion_ProvideDefaultFeatureFlagsFactory INSTANCE = new CommonModule_Companion_ProvideDefaultFeatureFlagsFactory();
  }
}
