/*
 * Exposes the DefaultFlags from the module's static provideDefaultFlags as a Dagger factory with
 * no inputs. It mirrors the companion-based factory, except that it calls FeatureFlagModule
 * directly instead of its Companion. get and the static provideDefaultFlags both reject a null
 * module result with a NullPointerException via checkNotNullFromProvides.
 */
package com.privoza.delta.featureflag.inject;

import com.privoza.delta.featureflag.githubConfig.DefaultFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class FeatureFlagModule_ProvideDefaultFlagsFactory implements Factory<DefaultFlags> {
  @Override
  public DefaultFlags get() {
    return provideDefaultFlags();
  }

  public static FeatureFlagModule_ProvideDefaultFlagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultFlags provideDefaultFlags() {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.provideDefaultFlags());
  }

  // Holds the single shared factory, created on first access to create.
  private static final class InstanceHolder {
    private static final FeatureFlagModule_ProvideDefaultFlagsFactory INSTANCE = new FeatureFlagModule_ProvideDefaultFlagsFactory();
  }
}
