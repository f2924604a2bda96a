/*
 * Supplies SignUpViewModel.Factory objects by taking a ProfileRepository, DcgConfigRepository,
 * SchedulerProvider and JsonParser from four providers and passing them to the Factory
 * constructor. The constructor only stores the providers. Nothing is resolved until get() runs,
 * and each get() call resolves all four again and builds a new Factory. The static create and
 * newInstance methods let wiring code build this provider, or a Factory from values it already
 * holds, without going through get().
 */
package com.privoza.delta.auth;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records ActivityScope as the scope of this binding. get() itself keeps no cached instance, so
 * every call here returns a new Factory.
 */
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class SignUpViewModel_Factory_Factory implements Factory<SignUpViewModel.Factory> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public SignUpViewModel_Factory_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<JsonParser> jsonParserProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public SignUpViewModel.Factory get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If the ProfileRepository provider throws, the other three are never touched.
    return newInstance(profileRepositoryProvider.get(), dcgConfigRepositoryProvider.get(), schedulersProvider.get(), jsonParserProvider.get());
  }

  public static SignUpViewModel_Factory_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<JsonParser> jsonParserProvider) {
    return new SignUpViewModel_Factory_Factory(profileRepositoryProvider, dcgConfigRepositoryProvider, schedulersProvider, jsonParserProvider);
  }

  /**
   * The arguments go straight to the Factory constructor in its declared order, with no checks or
   * conversion in between.
   */
  public static SignUpViewModel.Factory newInstance(ProfileRepository profileRepository,
      DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulers,
      JsonParser jsonParser) {
    return new SignUpViewModel.Factory(profileRepository, dcgConfigRepository, schedulers, jsonParser);
  }
}
