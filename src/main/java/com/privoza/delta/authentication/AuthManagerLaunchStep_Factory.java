/*
 * Supplies AuthManagerLaunchStep instances for Dagger from the Application, the config repository,
 * a builder for AcdcAuthComponent and a feature flag reader. The factory keeps one Provider per
 * dependency. get resolves all four in constructor order and passes them to newInstance, which
 * runs the constructor. create is the static entry point, and it only wraps the providers.
 */
package com.privoza.delta.authentication;

import android.app.Application;

import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.common.featureflag.FeatureFlagReader;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthManagerLaunchStep_Factory implements Factory<AuthManagerLaunchStep> {
  private final Provider<Application> contextProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Supplies a builder, not a finished AcdcAuthComponent; each get hands the step whatever builder
   * this provider returns at that moment.
   */
  private final Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AuthManagerLaunchStep_Factory(Provider<Application> contextProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.contextProvider = contextProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.acdcAuthComponentBuilderProvider = acdcAuthComponentBuilderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public AuthManagerLaunchStep get() {
    // No value is cached here: every call resolves the four providers again and constructs a new
    // step.
    return newInstance(contextProvider.get(), dcgConfigRepositoryProvider.get(), acdcAuthComponentBuilderProvider.get(), featureFlagReaderProvider.get());
  }

  public static AuthManagerLaunchStep_Factory create(Provider<Application> contextProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AuthManagerLaunchStep_Factory(contextProvider, dcgConfigRepositoryProvider, acdcAuthComponentBuilderProvider, featureFlagReaderProvider);
  }

  /**
   * Static, so the step can be built from plain values without creating a factory.
   */
  public static AuthManagerLaunchStep newInstance(Application context,
      DcgConfigRepository dcgConfigRepository, AcdcAuthComponent.Builder acdcAuthComponentBuilder,
      FeatureFlagReader featureFlagReader) {
    return new AuthManagerLaunchStep(context, dcgConfigRepository, acdcAuthComponentBuilder, featureFlagReader);
  }
}
