/*
 * Exposes the DefaultFlags returned by the companion object's provideDefaultFlags as a Dagger
 * factory with no inputs. get delegates to the static provideDefaultFlags, which runs the module's
 * result through Preconditions.checkNotNullFromProvides so a null fails at once with a
 * NullPointerException. The Reusable scope metadata lets the component share results but does not
 * require it.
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
public final class FeatureFlagModule_Companion_ProvideDefaultFlagsFactory implements Factory<DefaultFlags> {
  @Override
  public DefaultFlags get() {
    return provideDefaultFlags();
  }

  public static FeatureFlagModule_Companion_ProvideDefaultFlagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultFlags provideDefaultFlags() {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.provideDefaultFlags());
  }

  // Lazily created single factory instance; JVM class initialization guarantees it is built once
  // even under concurrent create calls.
  private static final class InstanceHolder {
    private static final FeatureFlagModule_Companion_ProvideDefaultFlagsFactory INSTANCE = new FeatureFlagModule_Companion_ProvideDefaultFlagsFactory();
  }
}
